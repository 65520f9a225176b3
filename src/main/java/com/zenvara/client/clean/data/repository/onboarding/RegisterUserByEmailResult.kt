/*
 * Converts an email registration's UserAuthResponse into UserAuth with the repository's shared
 * userAuthConverter and always wraps it in Result.Success, since no failure branch exists here.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

fun OnboardingRepositoryImpl.registerUserByEmailResult(
    response: UserAuthResponse,
): Result<UserAuth> = Result.Success(
    data = userAuthConverter.convertInput(response),
)
