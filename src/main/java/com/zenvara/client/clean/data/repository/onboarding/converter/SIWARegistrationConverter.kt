/*
 * Converts a SIWARegistration into the request that registers a user with SIWA. It copies the
 * access token, phone, device UID, first name and last name across by name, adding no validation
 * or defaults here.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserBySIWARequest
import com.zenvara.client.core.models.onboarding.SIWARegistration

class SIWARegistrationConverter : Converter<SIWARegistration, RegisterUserBySIWARequest> {
    override fun convertInput(input: SIWARegistration): RegisterUserBySIWARequest {
        return RegisterUserBySIWARequest(
            accessToken = input.accessToken,
            phone = input.phone,
            deviceUID = input.deviceUID,
            firstName = input.firstName,
            lastName = input.lastName
        )
    }
}
