/*
 * Reward banner state with feed and floating visibility flags plus its mini-banner data.
 */
package com.zenvara.client.features.discovery.models

import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData

data class RewardBannerState(
    val showInFeed: Boolean = false,
    val showFloating: Boolean = false,
    val data: RewardProgramMiniBannerData = RewardProgramMiniBannerData()
) {

    /**
     * Data counts as present only when its title is non-empty.
     */
    fun hasData() = data.title.isNotEmpty()
}
