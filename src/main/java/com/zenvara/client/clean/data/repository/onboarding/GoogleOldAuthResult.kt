/*
 * Turns a decoded user-auth response into a success result by passing it through the repository's
 * shared user-auth converter.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

internal suspend fun OnboardingRepositoryImpl.googleOldAuthResult(response: UserAuthResponse): Result<UserAuth> =
    Result.Success(
        userAuthConverter.convertInput(response)
    )
