/*
 * Gson request body for placing an order. Each property is written under the snake_case key in its
 * @SerializedName annotation, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.request

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.data.network.schema.checkout.request.TipsDto
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves out null fields unless it is set up to serialize nulls, so a null paymentToken,
 * cardId, tableSize, comments or orderCode is usually sent with no key at all.
 */
data class PlaceOrderRequest(
    @SerializedName("address_id") val addressId: Int,
    @SerializedName("cart") val cart: List<OrderPositionsDto>,
    @SerializedName("tips") val tips: TipsDto,
    @SerializedName("order_type") val orderType: OrderType,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("payment_token") val paymentToken: String?,
    @SerializedName("card_id") val cardId: Long?,
    @SerializedName("order_hash") val hash: String,
    @SerializedName("table_size") val tableSize: Int?,
    @SerializedName("comments") val comments: String?,
    @SerializedName("order_code") val orderCode: String?,
)
