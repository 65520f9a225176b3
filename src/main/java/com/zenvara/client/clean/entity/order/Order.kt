/*
 * Holds one checkout order's items and settings, and works out money totals from them. totalSum
 * adds up each item's fullPrice. sumToMinimum subtracts that total from the restaurant's minimum
 * for a given order type, and isMinimumSumReached checks that this difference is not positive.
 * sensitiveDataEqual compares only a subset of fields.
 */
package com.zenvara.client.clean.entity.order

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.legacy.models.PaymentMethod

data class Order(
        val restaurantId: Int,
        val menuId: Int,
        val orderItems: List<OrderItem>,
        val orderType: OrderType,
        val note: String,
        val noteDraft: String = "",
        val selectedTipOption: TipOptionItem? = null,
        val defaultTipOption: TipOptionItem,
        val tableSize: Int? = null,
        val paymentMethod: PaymentMethod? = null,
        val orderHash: String,
        val tableTag: TableTag?,
        val utensilsQuantity: Int,
) {

    /**
     * This is recomputed on every access, and an empty item list gives 0.
     */
    val totalSum: Int
        get() = orderItems.sumOf { orderItem ->
            orderItem.fullPrice
        }

    /**
     * Only the saved note counts here; noteDraft is not checked.
     */
    fun hasNote(): Boolean = note.isNotEmpty()

    fun isMinimumSumReached(restaurant: Restaurant, orderType: OrderType): Boolean {
        val sumToMinimum = sumToMinimum(restaurant, orderType) // <=0 min reached, >0 min not
        return sumToMinimum <= 0
    }

    /**
     * Example: a minimum of 1500 and a total of 1200 gives 300 still needed. With no minimum for
     * the order type, the result is simply -totalSum.
     */
    fun sumToMinimum(restaurant: Restaurant, orderType: OrderType) =
            ((restaurant
                    .minOrderWithoutCounter[orderType] ?: 0) - totalSum)

    /** Compares only restaurant, menu, items, order type, payment method and selected tip,
     * ignoring notes, table and hash fields.
     */
    fun sensitiveDataEqual(other: Order): Boolean {
        return this.restaurantId == other.restaurantId
                && this.menuId == other.menuId
                && this.orderItems == other.orderItems
                && this.orderType == other.orderType
                && this.paymentMethod == other.paymentMethod
                && this.selectedTipOption == other.selectedTipOption
    }
}
