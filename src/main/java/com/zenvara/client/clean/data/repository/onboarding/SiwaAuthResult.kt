/*
 * Converts the auth response from a SIWA sign-in into a user-auth model, wrapped in a success
 * result.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

internal suspend fun OnboardingRepositoryImpl.siwaAuthResult(response: UserAuthResponse): Result<UserAuth> =
    Result.Success(
        userAuthConverter.convertInput(response)
    )
