/*
 * Gives the same RewardProgramData type as the authorized path, built from the unauthorized
 * response's data field by its own converter, and always returns it as a success.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.repository.user.converter.UnauthorizedRewardProgramDataConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.user.UnauthorizedRewardProgramDataResponse
import com.zenvara.client.core.models.rewards.RewardProgramData

suspend fun convertUnauthorizedProgramData(response: UnauthorizedRewardProgramDataResponse): Result<RewardProgramData> {
    val data = UnauthorizedRewardProgramDataConverter().convertInput(response.data)
    return Result.Success(data)
}
