/*
 * Gson request body holding a password and its repeat, where the Kotlin property confirmation is
 * serialized as password_confirmation.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class PasswordUpdateRequest(
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val confirmation: String
)
