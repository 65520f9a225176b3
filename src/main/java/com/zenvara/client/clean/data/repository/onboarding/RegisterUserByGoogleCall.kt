/*
 * Registers a user through Google from core.models.onboarding.GoogleRegistration and returns the
 * api's raw Retrofit response.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByGoogleRequest
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.onboarding.GoogleRegistration
import retrofit2.Response

suspend fun OnboardingRepositoryImpl.registerUserByGoogleCall(
    googleRegistrationData: GoogleRegistration,
): Response<UserAuthResponse> = api.registerUserByGoogle(
    with(receiver = googleRegistrationData) {
        // The request is built inline, with no converter, and carries only idToken, deviceUID and
        // phone; `with` reads these straight from the registration.
        RegisterUserByGoogleRequest(
            idToken = idToken,
            deviceUID = deviceUID,
            phone = phone,
        )
    },
)
