/*
 * Callbacks for the unavailable-items screen: close it, remove or edit an item, and map OrderItem
 * entities to UnavailableItemUI rows.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import com.zenvara.client.clean.entity.order.OrderItem

interface OnUnavailableActionListener {

    fun onClose()
    fun onRemove(id: Int)
    fun onEdit(id: Int, productId: Int)
    fun prepareUI(items: List<OrderItem>): List<UnavailableItemUI>
}
