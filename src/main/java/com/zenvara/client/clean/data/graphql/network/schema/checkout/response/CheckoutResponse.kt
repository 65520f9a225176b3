/*
 * Gson model of the checkout summary returned by the server, read from the snake_case keys named
 * in each @SerializedName.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.response

import com.zenvara.client.clean.data.network.schema.checkout.response.DiscountDto
import com.zenvara.client.clean.data.network.schema.checkout.response.TaxInfoDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a non-null type such as taxes or unavailableItems can still
 * hold null if its key is missing.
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
)
