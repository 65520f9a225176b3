/*
 * Callback that moves up one level in the fragment's navigation controller when invoked.
 */
package com.zenvara.client.features.checkout

import androidx.navigation.fragment.findNavController

private class NavigateUpAction(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
