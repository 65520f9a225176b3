/*
 * Gson maps the JSON field "apikey" to apiKey for this auth payload.
 */
package com.zenvara.client.clean.data.entity

import com.google.gson.annotations.SerializedName

data class AuthOld(
    @SerializedName("apikey")
    val apiKey: String
)
