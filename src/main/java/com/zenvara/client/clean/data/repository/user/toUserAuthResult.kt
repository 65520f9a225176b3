/*
 * Converts an auth response with the repository's userAuthConverter and wraps the converted value
 * in Result.Success.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse

internal fun UserRepositoryImpl.toUserAuthResult(input: UserAuthResponse) =
    Result.Success(userAuthConverter.convertInput(input))
