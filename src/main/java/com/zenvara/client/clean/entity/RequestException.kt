/*
 * A plain Exception subclass whose only state is its required message string.
 */
package com.zenvara.client.clean.entity

class RequestException(message: String): Exception(message)
