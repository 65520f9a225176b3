package com.zenvara.client.core.models.onboarding

/**
 * Sign-up data for Google One Tap (user/v6/auth/google/): the JWT id token, the device id and the
 * confirmed phone.
 */
data class GoogleRegistration(
    val idToken: String,
    val deviceUID: String,
    val phone: String
)
