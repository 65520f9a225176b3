/*
 * Adapts the fragment's openDrawer call into a plain () -> Unit function.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

internal class OpenDrawerAction(private val fragment: DiscoveryFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.openDrawer()
    }
}
