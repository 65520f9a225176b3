/*
 * Gson request body sending a phone and a password together, both required non-null strings.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class ConfirmPasswordRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String
)
