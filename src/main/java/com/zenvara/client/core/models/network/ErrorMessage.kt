/*
 * Gson model of a server error carrying numeric code and message.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("code") val errorCode: Int,
    @SerializedName("message") val errorDescription: String
)
