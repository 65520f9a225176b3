/*
 * Registers a user through Facebook. A new FacebookRegistrationConverter turns the domain
 * FacebookRegistration into the network request for the repository's api. The raw Retrofit
 * response is returned, and registerUserByFacebookResult can map its UserAuthResponse body.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.FacebookRegistrationConverter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.clean.entity.FacebookRegistration
import retrofit2.Response

suspend fun OnboardingRepositoryImpl.registerUserByFacebookCall(
    facebookRegistrationData: FacebookRegistration,
): Response<UserAuthResponse> = api.registerUserByFacebook(
    FacebookRegistrationConverter().convertInput(facebookRegistrationData),
)
