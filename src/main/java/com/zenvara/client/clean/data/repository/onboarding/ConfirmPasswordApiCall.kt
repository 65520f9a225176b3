/*
 * Submits email login data to the api's confirmPassword call and returns the unmapped Retrofit
 * Response.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.EmailLoginConverter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.clean.entity.EmailLogin
import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.confirmPasswordApiCall(
    emailLoginData: EmailLogin
): Response<UserAuthResponse> {
    // A new converter per call turns the domain EmailLogin into the request that the api takes.
    val request = EmailLoginConverter().convertInput(emailLoginData)
    return api.confirmPassword(request)
}
