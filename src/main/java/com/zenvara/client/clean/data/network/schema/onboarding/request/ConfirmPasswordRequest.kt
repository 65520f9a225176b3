/*
 * Request body pairing a phone number with a password, both required and non-null.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

data class ConfirmPasswordRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String
)
