/*
 * Gson shape of the full reward program response, nested under a data key, holding messages,
 * levels, current progress and terms.
 */
package com.zenvara.client.core.models.network.rewards

import com.google.gson.annotations.SerializedName

data class RewardProgramResponse(@SerializedName("data") val data: Data) {
    /**
     * Only four fields are typed nullable, but Gson ignores Kotlin nullability, so a missing key
     * can still leave a non-null field null; orderCountInProgram is a String while currentOrders
     * is an Int.
     */
    data class Data(
        @SerializedName("message_title") val messageTitle: String?,
        @SerializedName("message_subtitle") val messageSubtitle: String?,
        @SerializedName("levels") val levels: List<RewardLevelDto>,
        @SerializedName("order_count_in_program") val orderCountInProgram: String,
        @SerializedName("current_level") val currentLevel: Int?,
        @SerializedName("current_orders") val currentOrders: Int,
        @SerializedName("current_percentage") val currentPercentage: Int,
        @SerializedName("next_level_tip") val nextLevelTip: String,
        @SerializedName("next_level_tip_short") val nextLevelTipShort: String,
        @SerializedName("current_program_savings") val currentProgramSavings: String?,
        @SerializedName("terms") val terms: List<RewardTermDto>
    )
}
