/*
 * Gson request body for Google sign-up, mapping each property to the snake_case JSON key given in
 * its annotation.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * Only first name, last name and image URL are nullable; the other five are required.
 */
data class RegisterUserByGoogleRequestOld(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("device_uid") val deviceUID: String,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("user_id") val userId: String,
    @SerializedName("phone") val phone: String
)
