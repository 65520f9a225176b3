/*
 * Implements RewardsInteractor purely by delegation: both program-data calls go to UserRepository,
 * and the mini-banner call goes to RewardsRepository, with each Result returned unchanged.
 */
package com.zenvara.client.features.rewards

import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData

class RewardsInteractorImpl(
    private val userRepository: UserRepository,
    private val rewardsRepository: RewardsRepository,
) : RewardsInteractor {
    /**
     * The id is forwarded as given, with no check here.
     */
    override suspend fun getRewardProgramData(id: Int): Result<RewardProgramData?> {
        return userRepository.getRewardProgramData(id)
    }

    override suspend fun getUnauthorizedProgramData(): Result<RewardProgramData?> {
        return userRepository.getUnauthorizedProgramData()
    }

    override suspend fun getMiniBannerData(): Result<RewardProgramMiniBannerData?> {
        return rewardsRepository.getMiniBannerData()
    }
}
