package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Clears the current order and navigates back.
 */
internal class ClearOrderAndNavigateBackAction(
    private val fragment: CheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        // Unlike ClearOrderAction, this also leaves the checkout screen afterwards.
        fragment.orderVM.clearOrder()
        fragment.navigateBack()
    }
}
