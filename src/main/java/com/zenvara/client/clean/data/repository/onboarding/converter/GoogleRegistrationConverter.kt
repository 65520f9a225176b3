/*
 * Builds the Google sign-up request body from a GoogleRegistration entity, passing every field
 * across, including the access token and device UID.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.clean.data.network.schema.onboarding.request.RegisterUserByGoogleRequest
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.entity.GoogleRegistration

class GoogleRegistrationConverter : Converter<GoogleRegistration, RegisterUserByGoogleRequest> {

    /**
     * No field is checked or transformed here, so the request carries the entity's values exactly
     * as they are.
     */
    override fun convertInput(input: GoogleRegistration): RegisterUserByGoogleRequest =
        RegisterUserByGoogleRequest(
            accessToken = input.accessToken,
            deviceUID = input.deviceUID,
            email = input.email,
            firstName = input.firstName,
            lastName = input.lastName,
            imageUrl = input.imageUrl,
            userId = input.userId,
            phone = input.phone
        )

}
