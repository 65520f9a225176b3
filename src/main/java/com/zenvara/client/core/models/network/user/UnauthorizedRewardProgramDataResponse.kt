/*
 * Gson target whose "data" object carries a message title and subtitle, the reward levels and the
 * optional reward terms.
 */
package com.zenvara.client.core.models.network.user

import com.zenvara.client.core.models.network.rewards.RewardLevelDto
import com.zenvara.client.core.models.network.rewards.RewardTermDto
import com.google.gson.annotations.SerializedName

data class UnauthorizedRewardProgramDataResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * levels is declared non-null, while terms may be null when the key is absent.
     */
    data class Data(
        @SerializedName("message_title") val messageTitle: String?,
        @SerializedName("message_subtitle") val messageSubtitle: String?,
        @SerializedName("levels") val levels: List<RewardLevelDto>,
        @SerializedName("terms") val terms: List<RewardTermDto>?
    )
}
