/*
 * A no-argument callable that makes the fragment's orderVM clear the current order.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Clears the current order.
 */
internal class ClearOrderAction(
    private val fragment: CheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.orderVM.clearOrder()
    }
}
