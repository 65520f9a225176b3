/*
 * Handles actions in the checkout list's unavailable-modifiers section. Closing the section
 * deletes every flagged item, and removing one item deletes just that item. After either, the
 * matching pre-check entries are cleared, the fragment's order is rebuilt from the items the view
 * model returns and pushed to the adapter, and the screen is left if no items remain. Editing
 * opens dish details for the item along with its flagged extras.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.clean.entity.menu.Product
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.OnUnavailableActionListener
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.UnavailableItemUI
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.UnavailableModifiersHelper
import com.zenvara.client.core.ext.navigateSafely
import kotlinx.coroutines.launch

internal class SetupRecyclerUnavailableListener(private val fragment: CheckoutFragment, private val order: Order,
                                                private val restaurant: Restaurant) : OnUnavailableActionListener {

    /**
     * Builds a new helper on each call, so nothing is kept between calls.
     */
    override fun prepareUI(items: List<OrderItem>): List<UnavailableItemUI> = UnavailableModifiersHelper().prepareUI(items)

    override fun onClose() {
        fragment.lifecycleScope.launch {
            // The returned list replaces the order's items below.
            val items = fragment.orderVM.deleteItems(fragment.adapter.preCheckInfo?.unavailableModifiers ?: listOf(), false)
            fragment.adapter.preCheckInfo = fragment.adapter.preCheckInfo?.copy(unavailableModifiers = listOf())
            // Copies from the order given at construction rather than from the fragment's current
            // order, replacing only the items.
            fragment.order = order.copy(orderItems = items)
            fragment.adapter.order = fragment.order!!
            // An empty order has nothing left to check out, so the screen is left.
            if (fragment.adapter.order.orderItems.isEmpty()) {
                fragment.navigateBack()
            }
        }
    }

    override fun onRemove(orderItemId: Int) {
        fragment.lifecycleScope.launch {
            val items = fragment.orderVM.deleteItem(orderItemId, false)
            // Drops only the removed item's entry; if the pre-check result is null, it stays null.
            fragment.adapter.preCheckInfo = fragment.adapter.preCheckInfo?.copy(
                    unavailableModifiers = fragment.adapter.preCheckInfo?.unavailableModifiers?.filter { it.id != orderItemId }
                            ?: listOf()
            )
            fragment.order = order.copy(orderItems = items)
            fragment.adapter.order = fragment.order!!
            if (fragment.adapter.order.orderItems.isEmpty()) {
                fragment.navigateBack()
            }
        }
    }

    override fun onEdit(orderItemId: Int, menuItemId: Int) {
        fragment.menuVM.clearProductCache(menuItemId)
        // The extras argument is null when no flagged entry matches the item id or there is no
        // pre-check result.
        fragment.findNavController().navigate(CheckoutFragmentDirections.navActionCheckoutToDishDetails(
                orderItemId,
                Product.fromId(menuItemId),
                order.menuId,
                order.restaurantId,
                restaurant.dayOffs.toTypedArray(),
                restaurant.productNoteMaxLength,
                fragment.adapter.preCheckInfo?.unavailableModifiers?.find { it.id == orderItemId }?.extrasChoice?.toTypedArray(),
                restaurant.tzOffset
        ))
    }
}
