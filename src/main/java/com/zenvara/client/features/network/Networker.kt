/*
 * Holds the HTTP user agent and the current Authorization header value, which stays empty until
 * setAuthHeader is called with a key.
 */
package com.zenvara.client.features.network

import android.util.Base64

object Networker {
    val userAgent = System.getProperty("http.agent") + "; Allset Android 2.59.1"

    var authHeader = ""
        private set

    fun setAuthHeader(key: String) {
        // A blank key clears the header; otherwise "client <key>" is Base64-encoded with NO_WRAP,
        // so it has no line breaks, and then given the Bearer prefix.
        authHeader = if (key.isNotBlank()) {
            val auth = "client $key"
            "Bearer " + Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP or Base64.NO_CLOSE)
        } else {
            ""
        }
    }
}
