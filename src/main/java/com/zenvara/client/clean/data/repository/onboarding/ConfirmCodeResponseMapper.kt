/*
 * Maps a confirm-code response to UserAuthInfo through a fresh PhoneInfoConverter and always wraps
 * it in Result.Success, so this mapper never produces a failure.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.PhoneInfoConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.ConfirmCodeResponse
import com.zenvara.client.core.models.onboarding.UserAuthInfo

internal fun mapConfirmCodeResponse(response: ConfirmCodeResponse): Result<UserAuthInfo> {
    return Result.Success(PhoneInfoConverter().convertInput(response))
}
