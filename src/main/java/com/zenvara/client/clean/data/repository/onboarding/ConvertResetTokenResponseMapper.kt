/*
 * Maps a RestorePasswordResponse into RestorePasswordData with a fresh RestorePasswordConverter
 * and wraps it in Result.Success, so this mapper never returns a failure Result and detects no
 * errors.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.RestorePasswordConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.RestorePasswordResponse
import com.zenvara.client.core.models.rewards.RestorePasswordData

internal fun mapConvertResetTokenResponse(response: RestorePasswordResponse): Result<RestorePasswordData> {
    return Result.Success(RestorePasswordConverter().convertInput(response))
}
