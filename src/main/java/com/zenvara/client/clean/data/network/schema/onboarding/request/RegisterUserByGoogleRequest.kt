/*
 * Request body for registering a user with a Google access token. Gson writes each property under
 * the snake_case key given in its @SerializedName annotation.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * Only first name, last name and image URL may be null; the other five fields must always be
 * supplied.
 */
data class RegisterUserByGoogleRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("device_uid")
    val deviceUID: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("phone")
    val phone: String
)
