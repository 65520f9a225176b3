/*
 * Gson model of a response that carries a user id and an API key inside a "data" object.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.response

import com.google.gson.annotations.SerializedName

data class RestorePasswordResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * The JSON key "user_id" fills id, and "apikey" fills apiKey.
     */
    data class Data(
        @SerializedName("user_id")
        val id: Int,
        @SerializedName("apikey")
        val apiKey: String
    )
}
