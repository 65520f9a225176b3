/*
 * Gson model of a saved card, binding snake_case JSON keys such as card_mask and exp_month to
 * properties.
 */
package com.zenvara.client.core.models.network.payment

import com.zenvara.client.core.models.network.history.CardBrandDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key reads as null; expiry month and year stay strings.
 */
data class CardData(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("card_brand")
    val brand: CardBrandDto?,
    @SerializedName("card_mask")
    val mask: String?,
    @SerializedName("exp_month")
    val expMonth: String?,
    @SerializedName("exp_year")
    val expYear: String?
)
