/*
 * Logs the error list and returns the first error's text, or null when absent.
 */
package com.zenvara.client.legacy.network

import com.zenvara.client.legacy.network.models.NetworkResponse

import logging.Logger

fun NetworkResponse?.extractText(): String? {
    Logger.log("extractText ${this?.errors}")
    return (this?.errors?.firstOrNull()?.text)
}
