/*
 * Passes checkout list header actions to the checkout fragment, its order view model and its
 * adapter. The table-size buttons change the size by one. The order-type and address clicks update
 * the view model or open the restaurant map. Dismissing the unavailable-items notice either drops
 * the whole order or removes only those items.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.adapters.graphql.checkout.CheckoutAdapter
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.core.ext.navigateSafely
import kotlinx.coroutines.launch

internal class SetupRecyclerHeaderListener(private val fragment: CheckoutFragment) : CheckoutAdapter.HeaderListener {
    override fun onAddItemsClicked() = fragment.onAddItemsClick()

    override fun onCloseUnavailableItemsClicked() {
        // A missing pre-check result counts as no unavailable items.
        val unavailableOrderItems = fragment.adapter.preCheckInfo?.unavailableItems ?: listOf()
        // Equal counts, such as 3 unavailable of 3 ordered, mean nothing would remain, so the
        // whole order is cleared and the screen is left.
        if (unavailableOrderItems.size == fragment.adapter.order.orderItems.size) {
            fragment.orderVM.clearOrder()
            fragment.navigateBack()
        } else {
            fragment.adapter.preCheckInfo = fragment.adapter.preCheckInfo?.copy(unavailableItems = listOf())
            fragment.lifecycleScope.launch { fragment.closeUnavailableItems(unavailableOrderItems) }
        }
    }

    override fun onTableSizeIncrease() = fragment.orderVM.incrementTableSize(1)
    override fun onTableSizeDecrease() = fragment.orderVM.decrementTableSize(1)

    override fun onAddressClicked(placeId: Int) {
        fragment.findNavController().navigate(CheckoutFragmentDirections.navActionCheckoutToRestaurantMap(placeId))
    }

    override fun onOrderTypeClicked(orderType: OrderType) {
        fragment.orderVM.orderType = orderType
    }
}
