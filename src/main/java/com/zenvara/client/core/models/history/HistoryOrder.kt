/*
 * Immutable record of one past order: status, type, address, payment, line items and amounts, with
 * helpers for tax total and feedback presence.
 */
package com.zenvara.client.core.models.history

import com.zenvara.client.core.models.checkout.Discount
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.models.restaurant.TaxInfo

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
    val paymentMethod: PaymentMethodUI,
    val items: List<HistoryOrderItem>,
    val subtotal: Int,
    val tip: Int,
    val tax: List<TaxInfo>,
    val credits: Int,
    val discounts: List<Discount>?,
    val total: Int,
    val serviceNotes: String?,
    val isPaused: Boolean,
    val rewardInfo: RewardInfo?,
) {
    /**
     * Computed once at construction from every tax entry; being declared in the body, it is left
     * out of equals, hashCode and copy.
     */
    val taxTotal = tax.sumOf { it.price }
    /**
     * True whenever any feedback object is attached.
     */
    fun hasFeedback() = feedback != null
}
