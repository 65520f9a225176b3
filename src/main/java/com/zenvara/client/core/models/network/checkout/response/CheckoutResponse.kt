/*
 * Checkout summary read by Gson: subtotal and tip as Int, tax lines under the "tax" key, and
 * optional discounts. It also carries unavailable items, the minimum-order amount and flag, and an
 * optional tooltip and reward program.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.zenvara.client.core.models.network.rewards.RewardProgramDto
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key such as unavailable_items can
 * still leave that field null.
 */
data class CheckoutResponse(
    @SerializedName("subtotal") val subtotal: Int,
    @SerializedName("tax") val taxes: List<TaxInfoDto>,
    @SerializedName("tip") val tip: Int,
    @SerializedName("service_notes") val serviceNotes: String?,
    @SerializedName("discounts") val discounts: List<DiscountDto>?,
    @SerializedName("unavailable_items") val unavailableItems: List<UnavailableItemsDto>,
    @SerializedName("min_order_amount") val minOrderAmount: Int,
    @SerializedName("tooltip") val tooltip: TooltipDto?,
    @SerializedName("is_min_amount_reached") val isMinAmountReached: Boolean,
    @SerializedName("reward_program") val rewardProgram: RewardProgramDto?
)
