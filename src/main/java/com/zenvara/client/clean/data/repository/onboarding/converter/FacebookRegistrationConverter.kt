/*
 * Converts a FacebookRegistration into the request that registers a user through Facebook. It
 * copies the user id, access token, phone, email and device UID across by name, without validating
 * or changing any of them.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByFacebookRequest
import com.zenvara.client.clean.entity.FacebookRegistration

class FacebookRegistrationConverter : Converter<FacebookRegistration, RegisterUserByFacebookRequest> {

    override fun convertInput(input: FacebookRegistration): RegisterUserByFacebookRequest {
        return RegisterUserByFacebookRequest(
            userId = input.userId,
            accessToken = input.accessToken,
            phone = input.phone,
            email = input.email,
            deviceUID = input.deviceUID
        )
    }
}
