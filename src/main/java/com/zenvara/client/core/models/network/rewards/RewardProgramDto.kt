/*
 * Gson-mapped reward program payload with integer amount and percent plus four nullable text
 * fields keyed rmb_* and rs_*.
 */
package com.zenvara.client.core.models.network.rewards

import com.google.gson.annotations.SerializedName

/**
 * The text fields may arrive null; toRewardInfo turns each null into an empty string.
 */
data class RewardProgramDto(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("percent")
    val percent: Int,
    @SerializedName("rmb_title")
    val rmbTitle: String?,
    @SerializedName("rmb_subtitle")
    val rmbSubtitle: String?,
    @SerializedName("rs_title")
    val rsTitle: String?,
    @SerializedName("rs_subtitle")
    val rsSubtitle: String?
)
