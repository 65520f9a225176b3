/*
 * Request body for placing an order, written to JSON by Gson with each property under its
 * SerializedName key. The nested PaymentMethod is written as the "payment_method" object, and the
 * tip as a TipsDto under "tips".
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

data class PlaceOrderRequest(
    @SerializedName("address_id") val addressId: Int,
    @SerializedName("cart") val cart: List<OrderPositionsDto>,
    @SerializedName("tips") val tips: TipsDto,
    @SerializedName("order_type") val orderType: OrderType,
    @SerializedName("order_hash") val hash: String,
    @SerializedName("table_size") val tableSize: Int?,
    @SerializedName("comments") val comments: String?,
    @SerializedName("order_code") val orderCode: String?,
    @SerializedName("payment_method") val paymentMethod: PaymentMethod,
    @SerializedName("refer") val refer: String?
) {
    /**
     * Only type is non-null. Under Gson's default settings, id, token and device_data are left out
     * of the JSON when null.
     */
    data class PaymentMethod(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: Int?,
        @SerializedName("token") val token: String?,
        @SerializedName("device_data") val deviceData: String?
    )
}
