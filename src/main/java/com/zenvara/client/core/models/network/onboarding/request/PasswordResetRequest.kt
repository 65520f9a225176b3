/*
 * Gson request body carrying both a phone and an email, neither of them nullable.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String
)
