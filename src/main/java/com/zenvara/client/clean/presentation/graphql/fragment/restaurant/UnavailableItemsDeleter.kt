package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.entity.order.OrderItem

/**
 * Removes the unavailable items from the order.
 */
internal suspend fun CheckoutFragment.deleteUnavailableItems(unavailableItems: List<OrderItem>) {
    // The given list goes to orderVM as is, without filtering here.
    orderVM.deleteItems(unavailableItems)
}
