/*
 * Gson model of a response whose "data" object reports whether the user exists, whether a password
 * is set, the linked social sign-in types and optional user data.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.response

import com.zenvara.client.clean.data.network.schema.discovery.UserIdResponse
import com.google.gson.annotations.SerializedName

data class ConfirmCodeResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * userData may be null, and socialAuth holds the reported sign-in types as SocialAuthTypeDto
     * values.
     */
    data class Data(
        @SerializedName("is_user_exist")
        val isUserExist: Boolean,
        @SerializedName("is_password_set")
        val isPasswordSet: Boolean,
        @SerializedName("social_auth")
        val socialAuth: List<SocialAuthTypeDto>,
        @SerializedName("user_data")
        val userData: UserIdResponse.Data?
    )
}
