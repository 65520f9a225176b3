/*
 * Gson wrapper for the mini banner response, whose payload sits under a data key and converts to
 * the RewardProgramMiniBannerData model.
 */
package com.zenvara.client.core.models.network.rewards

import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData
import com.google.gson.annotations.SerializedName

data class RewardProgramMiniBannerDataResponse(@SerializedName("data") val data: Data) {
    data class Data(
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String?
    ) {
        /**
         * Title and subtitle pass through as they are, so a null subtitle stays null.
         */
        fun toRewardProgramMiniBannerData() = RewardProgramMiniBannerData(title, subtitle)
    }
}
