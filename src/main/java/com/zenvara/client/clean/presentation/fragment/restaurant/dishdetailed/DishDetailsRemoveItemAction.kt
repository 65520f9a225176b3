/*
 * Suspending action, so it must run in a coroutine; the fragment's orderVM deletes the order item
 * named by the footer item's orderItemId.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI

internal class DishDetailsRemoveItemAction(private val fragment: DishDetailsFragment, private val item: ProductFooterItemUI) {

    suspend operator fun invoke() {
        fragment.orderVM.deleteItem(item.orderItemId)
    }
}
