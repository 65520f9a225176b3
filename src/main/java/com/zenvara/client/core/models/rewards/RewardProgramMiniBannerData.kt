/*
 * Holds a banner title and subtitle, defaulting to an empty title and a null subtitle.
 */
package com.zenvara.client.core.models.rewards

data class RewardProgramMiniBannerData(
    val title: String = "",
    val subtitle: String? = null
)
