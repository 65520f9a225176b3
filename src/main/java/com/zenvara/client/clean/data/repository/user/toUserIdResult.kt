/*
 * Wraps a user id response in Result.Success, passing it through unchanged.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.user.UserIdResponse

internal fun toUserIdResult(input: UserIdResponse) =
    Result.Success(input)
