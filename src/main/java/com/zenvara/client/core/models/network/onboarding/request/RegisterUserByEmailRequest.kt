/*
 * Gson request body for email sign-up: email, password, phone and first name are required, while
 * last name and requirements may be null.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class RegisterUserByEmailRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("requirements") val requirements: String?
)
