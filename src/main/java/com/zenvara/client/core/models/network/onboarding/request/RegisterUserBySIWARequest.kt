/*
 * Gson request body for SIWA registration, serialized under the annotated snake_case keys.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * codeType is private and defaults to "web", so callers cannot set it, yet Gson still writes it.
 */
data class RegisterUserBySIWARequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("device_uid") val deviceUID: String,
    @SerializedName("code_type") private val codeType: String = "web",
)
