/*
 * Gson request body sending a Google id token, device id and phone, all non-null.
 */
package com.zenvara.client.core.models.network.onboarding.request

import com.google.gson.annotations.SerializedName

data class RegisterUserByGoogleRequest(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("device_uid") val deviceUID: String,
    @SerializedName("phone") val phone: String
)
