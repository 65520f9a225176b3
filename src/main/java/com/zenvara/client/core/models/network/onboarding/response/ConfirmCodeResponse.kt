/*
 * Gson model for the confirm-code response, whose payload is nested under a "data" object.
 */
package com.zenvara.client.core.models.network.onboarding.response

import com.zenvara.client.core.models.network.user.UserIdResponse
import com.google.gson.annotations.SerializedName

data class ConfirmCodeResponse(
    @SerializedName("data") val data: Data,
) {
    /**
     * userData is the only nullable field, and socialAuth is read into SocialAuthTypeDto constants
     * by their serialized names.
     */
    data class Data(
        @SerializedName("is_user_exist") val isUserExist: Boolean,
        @SerializedName("is_password_set") val isPasswordSet: Boolean,
        @SerializedName("social_auth") val socialAuth: List<SocialAuthTypeDto>,
        @SerializedName("user_data") val userData: UserIdResponse.Data?,
    )
}
