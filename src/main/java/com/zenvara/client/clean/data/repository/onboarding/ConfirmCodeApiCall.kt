/*
 * Forwards a confirm-code request unchanged to the repository's api and returns the raw Retrofit
 * Response, leaving status and body checks to callers.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.core.models.network.onboarding.response.ConfirmCodeResponse
import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.confirmCodeApiCall(
    request: ConfirmCodeRequest
): Response<ConfirmCodeResponse> {
    return api.confirmCode(request)
}
