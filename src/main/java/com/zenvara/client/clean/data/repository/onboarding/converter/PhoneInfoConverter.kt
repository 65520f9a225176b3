/*
 * Turns the confirm-code response into UserAuthInfo. The result holds whether the user exists,
 * which sign-in methods are open to them, and the API key when user data came back (otherwise
 * null).
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.response.ConfirmCodeResponse
import com.zenvara.client.core.models.network.onboarding.response.SocialAuthTypeDto
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.core.models.onboarding.UserAuthInfo

class PhoneInfoConverter : Converter<ConfirmCodeResponse, UserAuthInfo> {

    /**
     * Builds the list in a fixed order: EMAIL if a password is set, then SINGLE_FACTOR if user
     * data is present, then social types in response order. Unmatched social types are dropped and
     * repeated ones are added again. For example, password set, no user data and socialAuth
     * [GOOGLE] give [EMAIL, GOOGLE].
     */
    private fun composeAuthTypes(input: ConfirmCodeResponse): List<AuthType> {
        val authTypes = mutableListOf<AuthType>()
        if (input.data.isPasswordSet) {
            authTypes.add(AuthType.EMAIL)
        }
        if (input.data.userData != null) {
            authTypes.add(AuthType.SINGLE_FACTOR)
        }

        input.data.socialAuth.forEach {
            when (it) {
                SocialAuthTypeDto.FACEBOOK -> authTypes.add(AuthType.FACEBOOK)
                SocialAuthTypeDto.GOOGLE -> authTypes.add(AuthType.GOOGLE)
                SocialAuthTypeDto.SIWA -> authTypes.add(AuthType.SIWA)
                else -> Unit
            }
        }
        return authTypes
    }

    override fun convertInput(input: ConfirmCodeResponse): UserAuthInfo {
        return UserAuthInfo(
            isUserExist = input.data.isUserExist,
            availableAuthTypes = composeAuthTypes(input),
            apiKey = input.data.userData?.apiKey
        )
    }
}
