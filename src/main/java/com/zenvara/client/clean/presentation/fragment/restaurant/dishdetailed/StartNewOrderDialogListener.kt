/*
 * Builds a dialog click handler that reports LEFT or RIGHT to menuVM and, on RIGHT, also starts a
 * new order with the given item.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.launch

fun DishDetailsFragment.startNewOrderDialogListener(
    newItem: OrderItem
) : (GenericDialog, GenericDialog.Button) -> Unit {
    return { dialog, button ->
        dialog.dismiss()
        when (button) {
            GenericDialog.Button.LEFT -> {
                // LEFT only tells menuVM about the cancel; the order is left unchanged.
                menuVM.onStartNewOrderCancelClick()
            }
            GenericDialog.Button.RIGHT -> {
                menuVM.onStartNewOrderOkClick()
                // menuVM hears of the choice first; the order work then runs while the view
                // lifecycle is at least CREATED.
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
