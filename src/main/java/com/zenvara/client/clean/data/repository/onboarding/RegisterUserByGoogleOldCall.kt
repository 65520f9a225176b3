/*
 * Registers a user through the older Google flow and returns the api's raw Retrofit response. The
 * import alias keeps this entity GoogleRegistration apart from the same-named core model used by
 * registerUserByGoogleCall.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByGoogleRequestOld
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.clean.entity.GoogleRegistration as GoogleRegistrationOld
import retrofit2.Response

suspend fun OnboardingRepositoryImpl.registerUserByGoogleOldCall(
    googleRegistrationData: GoogleRegistrationOld,
): Response<UserAuthResponse> = api.registerUserByGoogleOld(
    with(receiver = googleRegistrationData) {
        // Copies all eight fields one by one, using the access token plus explicit profile data
        // (email, names, image URL, user id) rather than an id token.
        RegisterUserByGoogleRequestOld(
            accessToken = accessToken,
            deviceUID = deviceUID,
            email = email,
            firstName = firstName,
            lastName = lastName,
            imageUrl = imageUrl,
            userId = userId,
            phone = phone,
        )
    },
)
