/*
 * Maps the data block of the user auth response to the UserAuth model, copying the identity,
 * contact and token fields as they arrive.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.ext.isUnitValue
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

class UserAuthConverter : Converter<UserAuthResponse, UserAuth> {
    /**
     * Only isPasswordSet is transformed, through the isUnitValue extension; every other field is
     * copied unchanged from input.data.
     */
    override fun convertInput(input: UserAuthResponse): UserAuth = input.data.run {
        UserAuth(
            id = id,
            apiKey = apiKey,
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            picture = picture,
            isPasswordSet = isPasswordSet.isUnitValue(),
            token = token
        )
    }
}
