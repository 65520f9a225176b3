/*
 * Registers a user by email. A new EmailRegistrationConverter turns the domain EmailRegistration
 * into the network request, which goes through the repository's api. The raw Retrofit response
 * comes back, and registerUserByEmailResult can map its UserAuthResponse body.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.EmailRegistrationConverter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.clean.entity.EmailRegistration
import retrofit2.Response

suspend fun OnboardingRepositoryImpl.registerUserByEmailCall(
    emailRegistrationData: EmailRegistration,
): Response<UserAuthResponse> = api.registerUserByEmail(
    EmailRegistrationConverter().convertInput(emailRegistrationData),
)
