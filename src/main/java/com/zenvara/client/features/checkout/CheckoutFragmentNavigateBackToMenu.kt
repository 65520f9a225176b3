/*
 * Wraps the checkout fragment's navigateBackToMenu call as a no-argument function value.
 */
package com.zenvara.client.features.checkout

class CheckoutFragmentNavigateBackToMenu(
    private val checkoutFragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        checkoutFragment.navigateBackToMenu()
    }
}
