/*
 * Sends an email for verification and returns the raw response.
 */
package com.zenvara.client.clean.data.repository.onboarding

import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.verifyEmailCall(email: String): Response<Any> {
    return api.verifyEmail(email)
}
