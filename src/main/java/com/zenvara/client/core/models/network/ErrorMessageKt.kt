/*
 * Joins code and message with a colon, e.g. 404:Not found.
 */
package com.zenvara.client.core.models.network

fun ErrorMessage.toText() = "$errorCode:$errorDescription"
