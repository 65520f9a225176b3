/*
 * Base response fields plus a constructor that turns a thrown exception into an error response.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.JsonAdapter
import java.net.SocketTimeoutException

open class NetworkResponse (
    var http: Int = 0,
    var code: Int = 0,
    var type: String? = null,
    @JsonAdapter(NetworkErrorTypeAdapter::class)
    var errors: List<NetworkError>? = null) {
        constructor(t: Throwable): this() {
            // A timeout sets code to -1; any other throwable leaves code at 0.
            if(t is SocketTimeoutException) code = -1
            errors = listOf(NetworkError("exception", t.toString()))
        }
    }
