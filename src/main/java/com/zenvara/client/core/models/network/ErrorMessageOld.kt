/*
 * Gson error body holding HTTP status, code and a per-source error list.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * errors goes through NetworkErrorTypeAdapter, so JSON null or unreadable input yields null.
 */
data class ErrorMessageOld(@SerializedName("http") val http: Int,
                        @SerializedName("code") val errorCode: Int,
                        @SerializedName("errors") @JsonAdapter(NetworkErrorTypeAdapter::class) val errors: List<NetworkError>?
)
