/*
 * Base envelope every response extends: status fields plus an error list that Gson reads through a
 * custom adapter.
 */
package com.zenvara.client.legacy.network.models

import com.zenvara.client.legacy.network.deserializers.NetworkErrorTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.net.SocketTimeoutException

open class NetworkResponse(
    var http: Int = 0,
    var code: Int = 0,
    var type: String? = null,

    @JsonAdapter(NetworkErrorTypeAdapter::class) var errors: List<NetworkError>? = null
) {
    /**
     * Builds a failed response from an exception: http stays 0, and errors holds one entry with
     * source "exception".
     */
    constructor(t: Throwable) : this() {
        // a timeout is reported with code -1
        code = if (t is SocketTimeoutException) {
            -1
        } else {
            0
        }
        errors = listOf(
            NetworkError("exception", t.toString())
        )
    }
}
