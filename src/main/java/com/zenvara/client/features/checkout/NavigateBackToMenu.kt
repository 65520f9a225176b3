/*
 * Callback that hands straight off to the fragment's navigateBackToMenu when invoked.
 */
package com.zenvara.client.features.checkout

private class NavigateBackToMenu(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() = fragment.navigateBackToMenu()
}
