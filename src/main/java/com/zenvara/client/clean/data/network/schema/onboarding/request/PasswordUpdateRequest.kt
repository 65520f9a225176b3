/*
 * Request body with a password and its repeat, which is sent under the key password_confirmation.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

data class PasswordUpdateRequest(
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val confirmation: String
)
