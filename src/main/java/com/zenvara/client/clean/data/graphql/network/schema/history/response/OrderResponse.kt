/*
 * Gson maps an order-detail response onto this model. The outer OrderResponse wraps the payload
 * found under the "data" key, and the nested Data class takes each snake_case JSON key onto a
 * camelCase property through @SerializedName. Values are stored exactly as parsed, with no
 * conversion or checks.
 */
package com.zenvara.client.clean.data.graphql.network.schema.history.response

import com.zenvara.client.clean.data.network.schema.checkout.response.DiscountDto
import com.zenvara.client.clean.data.network.schema.checkout.response.TaxInfoDto
import com.zenvara.client.clean.data.network.schema.history.response.AddressDto
import com.zenvara.client.clean.data.network.schema.history.response.FeedbackDto
import com.zenvara.client.clean.data.network.schema.history.response.PaymentDto
import com.zenvara.client.clean.data.network.schema.history.response.StatusDto
import com.zenvara.client.clean.data.network.schema.restaurant.response.OrderTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Root of the response body. Its single field holds the order read from the "data" key.
 */
data class OrderResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Order record. Nullable properties may be absent or null in the JSON. Amounts such as
     * subtotal, tip, credits and total arrive as plain Ints, and the time fields stay as raw
     * strings. Gson fills fields reflectively without checking Kotlin nullability, so a missing
     * key can leave even a non-null property such as uid holding null.
     */
    data class Data(
        @SerializedName("status")
        val status: StatusDto,
        @SerializedName("uid")
        val uid: String,
        @SerializedName("address")
        val address: AddressDto?,
        @SerializedName("items")
        val items: List<ItemDto>?,
        @SerializedName("comments")
        val comments: String?,
        @SerializedName("subtotal")
        val subtotal: Int,
        @SerializedName("tip")
        val tip: Int?,
        @SerializedName("credits")
        val credits: Int?,
        @SerializedName("tax")
        val tax: List<TaxInfoDto>?,
        @SerializedName("payment")
        val payment: PaymentDto,
        @SerializedName("discounts")
        val discounts: List<DiscountDto>?,
        @SerializedName("table_size")
        val tableSize: Int?,
        @SerializedName("closed_time")
        val closedTime: String?,
        @SerializedName("feedback")
        val feedback: FeedbackDto?,
        @SerializedName("id")
        val id: Int,
        @SerializedName("address_avail_time")
        val addressAvailTime: String?,
        @SerializedName("menu_avail_time")
        val menuAvailTime: String?,
        @SerializedName("menu_id")
        val menuId: Int,
        @SerializedName("order_type")
        val orderType: OrderTypeDto,
        @SerializedName("total")
        val total: Int,
        @SerializedName("created_time")
        val createdTime: String,
        @SerializedName("service_notes")
        val serviceNotes: String?
    )
}
