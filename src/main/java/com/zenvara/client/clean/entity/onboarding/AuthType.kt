/*
 * Lists the sign-in methods an account can offer during onboarding.
 */
package com.zenvara.client.clean.entity.onboarding

enum class AuthType {
    FACEBOOK,
    GOOGLE,
    SIWA,
    EMAIL,
    SINGLE_FACTOR
}
