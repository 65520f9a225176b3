/*
 * Callable that hides the fragment's selected restaurant when invoked.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

internal class HideSelectedRestaurantAction(
    private val fragment: DiscoveryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hideSelectedRestaurant()
    }
}
