/*
 * Holds a past order with its status, address, payment, line items and money amounts, and derives
 * the summed tax and whether feedback exists.
 */
package com.zenvara.client.clean.entity.graphql.history

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.checkout.Discount
import com.zenvara.client.clean.entity.history.Address
import com.zenvara.client.clean.entity.history.AddressStatus
import com.zenvara.client.clean.entity.history.Feedback
import com.zenvara.client.clean.entity.history.OrderStatus
import com.zenvara.client.clean.entity.history.PaymentInfo
import com.zenvara.client.clean.entity.restaurant.TaxInfo

data class HistoryOrder(
    val id: Int,
    val uid: String,
    val status: OrderStatus,
    val orderType: OrderType,
    val tableSize: Int?,
    val address: Address,
    val addressStatus: AddressStatus,
    val addressAvailTime: String?,
    val comments: String?,
    val feedback: Feedback?,
    val menuId: Int,
    val menuAvailTime: String?,
    val closedTime: String?,
    val payment: PaymentInfo,
    val items: List<HistoryOrderItem>,
    val subtotal: Int,
    val tip: Int,
    val tax: List<TaxInfo>,
    val credits: Int,
    val discounts: List<Discount>?,
    val total: Int,
    val serviceNotes: String?,
    val isPaused: Boolean,
) {
    /**
     * Computed once at construction from every tax line's price; an empty tax list gives 0.
     */
    val taxTotal = tax.sumOf { it.price }

    /**
     * Checks only that a feedback object is present, not what it contains.
     */
    fun hasFeedback() = feedback != null
}
