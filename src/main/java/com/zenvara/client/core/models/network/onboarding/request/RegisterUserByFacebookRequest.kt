/*
 * Gson request body sending a Facebook user id, access token, phone and device id, with email as
 * the only nullable field.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class RegisterUserByFacebookRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String?,
    @SerializedName("device_uid") val deviceUID: String
)
