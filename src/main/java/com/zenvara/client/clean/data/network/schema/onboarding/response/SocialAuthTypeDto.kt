/*
 * Social sign-in types that Gson reads from lowercase JSON strings.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.response

import com.google.gson.annotations.SerializedName

enum class SocialAuthTypeDto {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("google")
    GOOGLE,
    /**
     * The JSON value "apple" maps to SIWA.
     */
    @SerializedName("apple")
    SIWA
}
