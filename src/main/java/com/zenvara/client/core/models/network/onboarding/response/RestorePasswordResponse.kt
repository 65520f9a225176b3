/*
 * Gson model for the restore-password response, whose "data" object holds a numeric user id and an
 * API key.
 */
package com.zenvara.client.core.models.network.onboarding.response

import com.google.gson.annotations.SerializedName

data class RestorePasswordResponse(
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("user_id") val id: Int,
        @SerializedName("apikey") val apiKey: String
    )
}
