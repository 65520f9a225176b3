/*
 * Contract for discovery states; every hook receives the shared DiscoveryContext to act on.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

interface DiscoveryState {

    fun onEnter(context: DiscoveryContext)

    fun onEvent(context: DiscoveryContext, event: DiscoveryEvent)

    fun onExit(context: DiscoveryContext)

}
