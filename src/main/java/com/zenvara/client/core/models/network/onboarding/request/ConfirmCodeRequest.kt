/*
 * Gson request body pairing a phone string with a code string, both non-null.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class ConfirmCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
