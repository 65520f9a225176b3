/*
 * Wraps the auth response returned after a password update in a success result, built with the
 * shared user-auth converter.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

/**
 * A converter exception propagates to the caller instead of becoming a failure result.
 */
internal suspend fun OnboardingRepositoryImpl.passwordUpdateAuthResult(response: UserAuthResponse): Result<UserAuth> =
    Result.Success(
        userAuthConverter.convertInput(response)
    )
