/*
 * Request body for Facebook-based registration, carrying user_id, access_token, phone and
 * device_uid as required values and email as nullable.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

data class RegisterUserByFacebookRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String?,
    @SerializedName("device_uid") val deviceUID: String
)
