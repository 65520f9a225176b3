/*
 * Gson body for checkout that bundles the cart positions, tips and order type with optional table
 * size, comments, promo and order code.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

data class CheckoutRequest(
    @SerializedName("address_id")
    val addressId: Int,
    @SerializedName("cart")
    val cart: List<OrderPositionsDto>,
    @SerializedName("tips")
    val tips: TipsDto,
    @SerializedName("order_type")
    val orderType: OrderType,
    @SerializedName("table_size")
    val tableSize: Int?,
    @SerializedName("comments")
    val comments: String?,
    @SerializedName("promo")
    val promo: String?,
    @SerializedName("order_code")
    val orderCode: String?
)
