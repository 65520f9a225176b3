/*
 * Builds a dialog click handler that starts a new order with the given item through orderVM, then
 * calls onBackPressed(true).
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.launch

fun DishDetailsFragment.startNewOrderConfirmListener(
    newItem: OrderItem
) : (GenericDialog, GenericDialog.Button) -> Unit {
    return { dialog, button ->
        dialog.dismiss()
        when (button) {
            GenericDialog.Button.RIGHT -> {
                // Runs in lifecycleScope, with the block active only while the view lifecycle is
                // at least CREATED.
                lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        orderVM.startNewOrder(newItem)
                        onBackPressed(true)
                    }
                }
            }
            else -> {}
        }
    }
}
