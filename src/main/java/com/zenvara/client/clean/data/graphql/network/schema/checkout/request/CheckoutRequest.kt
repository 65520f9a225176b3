/*
 * Gson turns this into the checkout request body, pairing the cart's order positions with the
 * address, tips, order type and optional extras.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.request

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.data.network.schema.checkout.request.TipsDto
import com.google.gson.annotations.SerializedName

data class CheckoutRequest(
    @SerializedName("address_id") val addressId: Int,
    @SerializedName("cart") val cart: List<OrderPositionsDto>,
    @SerializedName("tips") val tips: TipsDto,
    @SerializedName("order_type") val orderType: OrderType,
    @SerializedName("table_size") val tableSize: Int?,
    @SerializedName("comments") val comments: String?,
    @SerializedName("promo") val promo: String?,
    @SerializedName("order_code") val orderCode: String?
)
