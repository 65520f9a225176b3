/*
 * Request body for registering a user through the SIWA flow. Gson serializes it using the
 * snake_case keys from each @SerializedName annotation.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * code_type is sent as "web" unless the constructor receives another value, and being private it
 * cannot be read from outside the class.
 */
data class RegisterUserBySIWARequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("device_uid")
    val deviceUID: String,
    @SerializedName("code_type")
    private val codeType: String = "web"
)
