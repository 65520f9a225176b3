/*
 * Calls the API with no arguments and returns the raw Retrofit Response for the caller to check.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.user.UnauthorizedRewardProgramDataResponse
import retrofit2.Response

suspend fun UserRepositoryImpl.requestUnauthorizedProgramData(): Response<UnauthorizedRewardProgramDataResponse> {
    return api.getUnauthorizedRewardProgramData()
}
