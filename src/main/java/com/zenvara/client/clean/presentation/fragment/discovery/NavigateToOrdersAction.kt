/*
 * Click handler that opens the orders screen from discovery only when the discovery view model
 * reports the user as authorized; otherwise the click does nothing.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.navigation.fragment.findNavController

import com.zenvara.client.core.ext.navigateSafely

class NavigateToOrdersAction(
    private val fragment: DiscoveryFragment
) : () -> Unit {

    override fun invoke() {
        navigateToOrdersIfAuthorized()
    }

    private fun navigateToOrdersIfAuthorized() {
        if (fragment.discoveryVM.isAuthorized) {
            val directions = DiscoveryFragmentDirections.navActionDiscoveryToOrders()
            fragment.findNavController().navigateSafely(directions)
        }
    }
}
