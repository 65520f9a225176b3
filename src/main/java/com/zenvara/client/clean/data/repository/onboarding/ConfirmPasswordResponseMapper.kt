/*
 * Turns a UserAuthResponse into UserAuth with the repository's shared userAuthConverter, always as
 * Result.Success, so it never reports failure itself.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.UserAuth

internal fun OnboardingRepositoryImpl.mapConfirmPasswordResponse(
    response: UserAuthResponse
): Result<UserAuth> {
    return Result.Success(userAuthConverter.convertInput(response))
}
