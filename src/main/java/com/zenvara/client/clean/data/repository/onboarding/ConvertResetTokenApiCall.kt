/*
 * Passes a reset token string straight to the api's convertResetToken call and returns the raw
 * Retrofit Response.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.network.onboarding.response.RestorePasswordResponse
import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.convertResetTokenApiCall(
    token: String
): Response<RestorePasswordResponse> {
    return api.convertResetToken(token)
}
