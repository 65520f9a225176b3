/*
 * Same steps as the non-error variant: clear the order first, then finish the host activity.
 */
package com.zenvara.client.features.checkout

private class ClearOrderAndExitAfterError(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.orderVM.clearOrder()
        fragment.requireActivity().finish()
    }
}
