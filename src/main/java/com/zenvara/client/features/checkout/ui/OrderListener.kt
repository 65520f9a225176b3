/*
 * Defines the callbacks the checkout UI uses to report user actions. These cover changing items,
 * promo code, order type, utensils, table size, tips and notes, placing the order, and expanding
 * or tapping items.
 */
package com.zenvara.client.features.checkout.ui

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TipOptionItem

interface OrderListener {
    fun addItems()
    fun addPromoCode()
    fun onItemRemove(item: OrderItem)
    fun setOrderType(type: OrderType)
    fun setUtensilsQuantity(quantity: Int)
    fun tableSizeIncrease()
    fun tableSizeDecrease()
    fun tipInfo()
    fun selectTip(tip: TipOptionItem)
    fun onDisabledNoteClick()
    fun addNote()
    fun placeOrderClick()
    fun onItemCollapse(id: Int)
    fun onItemExpand(id: Int)
    fun onItemClick(localId: Int, id: Int)
}
