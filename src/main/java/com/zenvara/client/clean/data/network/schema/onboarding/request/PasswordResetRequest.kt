/*
 * Request body carrying both a phone number and an email, neither of them nullable.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String
)
