/*
 * Maps a nullable RewardProgramDto onto the history-layer RewardInfo, and names the generated Java
 * class RewardProgramDtoKt.
 */
@file:JvmName("RewardProgramDtoKt")

package com.zenvara.client.core.models.network.rewards

import com.zenvara.client.core.models.history.RewardInfo

fun RewardProgramDto?.toRewardInfo(): RewardInfo? {
    // A null receiver yields null; otherwise amount and percent pass across and each null text
    // becomes "".
    return this?.let {
        RewardInfo(
            amount = this.amount,
            percent = this.percent,
            rmbTitle = this.rmbTitle.orEmpty(),
            rmbSubtitle = this.rmbSubtitle.orEmpty(),
            rsTitle = this.rsTitle.orEmpty(),
            rsSubtitle = this.rsSubtitle.orEmpty()
        )
    }
}
