/*
 * Clears the order held by the fragment's order view model, then finishes the host activity.
 */
package com.zenvara.client.features.checkout

private class ClearOrderAndExit(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.orderVM.clearOrder()
        fragment.requireActivity().finish()
    }
}
