/*
 * Data-layer contract for fetching mini-banner data, returning a Result whose value may be null.
 */
package com.zenvara.client.features.rewards

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData

interface RewardsRepository : Repository {
    suspend fun getMiniBannerData(): Result<RewardProgramMiniBannerData?>
}
