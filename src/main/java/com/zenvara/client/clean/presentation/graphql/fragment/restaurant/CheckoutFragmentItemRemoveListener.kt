/*
 * Deletes an order item through orderVM.deleteItem inside a coroutine on the fragment's
 * lifecycleScope. The deletion is cancelled if the fragment's lifecycle is destroyed first.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.lifecycle.lifecycleScope
import com.zenvara.client.adapters.graphql.checkout.CheckoutTouchCallback
import kotlinx.coroutines.launch

class CheckoutFragmentItemRemoveListener(private val fragment: CheckoutFragment) : CheckoutTouchCallback.ItemRemoveListener {
    override fun onItemRemove(id: Int) {
        fragment.lifecycleScope.launch {
            fragment.orderVM.deleteItem(id)
        }
    }

}
