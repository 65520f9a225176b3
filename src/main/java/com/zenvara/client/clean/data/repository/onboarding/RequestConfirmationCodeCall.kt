/*
 * Sends a phone number to request a confirmation code and returns the raw response.
 */
package com.zenvara.client.clean.data.repository.onboarding

import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.requestConfirmationCodeCall(phone: String): Response<Any> {
    return api.requestConfirmationCode(phone)
}
