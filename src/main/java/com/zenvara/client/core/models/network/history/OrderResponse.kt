/*
 * Describes one order-history response for Gson, which maps each key named in @SerializedName onto
 * a Kotlin property. The order is nested under a top-level "data" key, so callers read it through
 * OrderResponse.data. Nullable properties mark keys the response may omit or send as null. Amounts
 * arrive as Ints and the timestamps stay unparsed strings. DTOs from the checkout, payment,
 * restaurant and rewards packages supply the tax, discount, payment, order-type and reward shapes.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.network.checkout.response.DiscountDto
import com.zenvara.client.core.models.network.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.network.payment.PaymentMethodData
import com.zenvara.client.core.models.network.restaurant.OrderTypeDto
import com.zenvara.client.core.models.network.rewards.RewardProgramDto
import com.google.gson.annotations.SerializedName

/**
 * Covers only the outer envelope: the order fields are read from the object under "data", never
 * from the root.
 */
data class OrderResponse(@SerializedName("data") val data: Data) {
    /**
     * Keeps uid and id as separate identifiers, and tax and discounts as lists rather than single
     * values; time fields are passed on unconverted.
     */
    data class Data(
            @SerializedName("status") val status: StatusDto,
            @SerializedName("uid") val uid: String,
            @SerializedName("address") val address: AddressDto?,
            @SerializedName("items") val items: List<ItemDto>?,
            @SerializedName("comments") val comments: String?,
            @SerializedName("subtotal") val subtotal: Int,
            @SerializedName("tip") val tip: Int?,
            @SerializedName("credits") val credits: Int?,
            @SerializedName("tax") val tax: List<TaxInfoDto>?,
            @SerializedName("payment_method") val paymentMethod: PaymentMethodData,
            @SerializedName("discounts") val discounts: List<DiscountDto>?,
            @SerializedName("table_size") val tableSize: Int?,
            @SerializedName("closed_time") val closedTime: String?,
            @SerializedName("feedback") val feedback: FeedbackDto?,
            @SerializedName("id") val id: Int,
            @SerializedName("address_avail_time") val addressAvailTime: String?,
            @SerializedName("menu_avail_time") val menuAvailTime: String?,
            @SerializedName("menu_id") val menuId: Int,
            @SerializedName("order_type") val orderType: OrderTypeDto,
            @SerializedName("total") val total: Int,
            @SerializedName("created_time") val createdTime: String,
            @SerializedName("service_notes") val serviceNotes: String?,
            @SerializedName("reward_program") val rewardProgram: RewardProgramDto?
    )
}
