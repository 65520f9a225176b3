/*
 * Builds RewardProgramData from the response's nested data field, not from the whole response, and
 * always wraps it as a success.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.repository.user.converter.RewardProgramDataConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.rewards.RewardProgramResponse
import com.zenvara.client.core.models.rewards.RewardProgramData

suspend fun convertRewardProgramData(response: RewardProgramResponse): Result<RewardProgramData> {
    val data = RewardProgramDataConverter().convertInput(response.data)
    return Result.Success(data)
}
