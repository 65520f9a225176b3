/*
 * Declares the reward operations for callers above the data layer: suspend calls returning a
 * Result, whose payload may be null, for a program by id, for unauthorized users, and for
 * mini-banner data.
 */
package com.zenvara.client.features.rewards

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData

interface RewardsInteractor : Interactor {
    suspend fun getRewardProgramData(id: Int): Result<RewardProgramData?>

    suspend fun getUnauthorizedProgramData(): Result<RewardProgramData?>

    suspend fun getMiniBannerData(): Result<RewardProgramMiniBannerData?>
}
