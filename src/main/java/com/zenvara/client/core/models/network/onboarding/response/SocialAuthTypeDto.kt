/*
 * Gson reads this enum from lowercase provider strings, and its annotation binds SIWA to "apple".
 */
package com.zenvara.client.core.models.network.onboarding.response

import com.google.gson.annotations.SerializedName

enum class SocialAuthTypeDto {
    @SerializedName("facebook")
    FACEBOOK,

    @SerializedName("google")
    GOOGLE,

    @SerializedName("apple")
    SIWA
}
