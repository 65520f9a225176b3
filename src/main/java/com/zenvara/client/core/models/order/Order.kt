/*
 * Models a cart being checked out: its restaurant, menu, items, order type, note, tip, payment
 * method, table data and utensils. The total comes from each item's fullPrice, and the
 * minimum-order check measures that total against the restaurant's minimum for a given order type.
 */
package com.zenvara.client.core.models.order

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.models.restaurant.Restaurant

data class Order(
    val restaurantId: Int, // id выбранного ресторана
    val menuId: Int, // id выбранного меню
    val orderItems: List<OrderItem>, // список блюд, которое находятся в корзине
    val orderType: OrderType, // выбранный тип заказа
    val note: String, // свободное поле для заметок
    val noteDraft: String = "",
    val selectedTipOption: TipOptionItem? = null, // выбранный вариант чаевых
    val tableSize: Int? = null, // размер стола

    val paymentMethod: PaymentMethodUI,


    val orderHash: String,

    val tableTag: TableTag?,
    val utensilsQuantity: Int
) {
    val totalSum: Int
        get() = orderItems.sumOf { it.fullPrice }

    fun hasNote(): Boolean = note.isNotEmpty()

    fun isEmpty(): Boolean = orderItems.isEmpty()

    /**
     * Uses the orderType argument, not this order's own field, and returns true once nothing is
     * left to reach the minimum.
     */
    fun isMinimumSumReached(restaurant: Restaurant, orderType: OrderType): Boolean =
        sumToMinimum(restaurant, orderType) <= 0

    /**
     * A missing minimum counts as 0; for example, a minimum of 1500 with a total of 1200 gives
     * 300.
     */
    private fun sumToMinimum(restaurant: Restaurant, orderType: OrderType): Int =
        (restaurant.minOrder[orderType] ?: 0).minus(totalSum)

    /**
     * Ignores note, noteDraft, tableSize, tableTag, orderHash and utensilsQuantity.
     */
    fun sensitiveDataEqual(other: Order): Boolean =
        restaurantId == other.restaurantId &&
                menuId == other.menuId &&
                orderItems == other.orderItems &&
                orderType == other.orderType &&
                paymentMethod == other.paymentMethod &&
                selectedTipOption == other.selectedTipOption
}
