/*
 * Models an error body with an HTTP status, an error code and an optional NetworkError list.
 */
package com.zenvara.client.clean.data.network.schema

import com.zenvara.client.legacy.network.deserializers.NetworkErrorTypeAdapter
import com.zenvara.client.legacy.network.models.NetworkError
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson builds errors through NetworkErrorTypeAdapter rather than its default list handling, and
 * the field may be null.
 */
data class ErrorMessageOld(
        @SerializedName("http")
        val http: Int,
        @SerializedName("code")
        val errorCode: Int,
        @SerializedName("errors")
        @JsonAdapter(NetworkErrorTypeAdapter::class)
        val errors: List<NetworkError>?
) {
    override fun toString(): String {
        return "ErrorMessageOld(http=$http, errorCode=$errorCode, errors=$errors)"
    }
}
