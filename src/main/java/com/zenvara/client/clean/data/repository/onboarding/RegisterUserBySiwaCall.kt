/*
 * Converts a SIWA registration into its request body with a fresh converter, sends it, and hands
 * back the raw Retrofit response for the caller to check.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.SIWARegistrationConverter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.onboarding.SIWARegistration

import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.registerUserBySiwaCall(registration: SIWARegistration): Response<UserAuthResponse> {
    val request = SIWARegistrationConverter().convertInput(registration)
    // HTTP error codes arrive inside the Response rather than as exceptions, so callers must check
    // isSuccessful before reading the body.
    return api.registerUserBySIWA(request)
}
