/*
 * Adds newItem through orderVM, then calls onBackPressed(true); both run only while the view
 * lifecycle is at least CREATED.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvara.client.core.models.order.OrderItem

suspend fun DishDetailsFragment.addItemWhenCreated(
    newItem: OrderItem
) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        orderVM.addItem(newItem)
        onBackPressed(true)
    }
}
