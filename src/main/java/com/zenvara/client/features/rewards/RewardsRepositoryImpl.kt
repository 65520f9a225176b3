/*
 * Loads mini-banner data from AllsetApi. The call runs inside SimpleRequestHandler, built with the
 * network manager and error parser, and it maps a successful response into the domain model.
 */
package com.zenvara.client.features.rewards

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.rewards.RewardProgramMiniBannerDataResponse
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData
import kotlinx.coroutines.withContext

class RewardsRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val dispatchers: DispatchersProvider,
    private val networkManager: NetworkManager,
) : RewardsRepository {
    override suspend fun getMiniBannerData(): Result<RewardProgramMiniBannerData?> =
        withContext(dispatchers.io()) {
            SimpleRequestHandler<RewardProgramMiniBannerDataResponse, RewardProgramMiniBannerData?>(
                networkManager,
                errorParser,
                { api.getRewardProgramMiniBannerData() },
                { Result.Success(it.data.toRewardProgramMiniBannerData()) },
            ).request()
        }
}
