/*
 * The program id goes to the API unchanged, and the raw Retrofit Response is returned.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.rewards.RewardProgramResponse
import retrofit2.Response

suspend fun UserRepositoryImpl.requestRewardProgramData(id: Int): Response<RewardProgramResponse> {
    return api.getRewardProgramData(id)
}
