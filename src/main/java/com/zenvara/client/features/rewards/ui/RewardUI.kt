/*
 * Pairs a loading flag with optional reward program data, which defaults to null.
 */
package com.zenvara.client.features.rewards.ui

import com.zenvara.client.core.models.rewards.RewardProgramData

data class RewardUI(
    val isLoading: Boolean,
    val programData: RewardProgramData? = null,
)
