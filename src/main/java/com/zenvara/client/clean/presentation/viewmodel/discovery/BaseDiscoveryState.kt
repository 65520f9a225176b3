/*
 * No-op DiscoveryState; subclasses override only the hooks they need and ignore other events.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

open class BaseDiscoveryState : DiscoveryState {

    override fun onEnter(context: DiscoveryContext) {}

    override fun onEvent(context: DiscoveryContext, event: DiscoveryEvent) {}

    override fun onExit(context: DiscoveryContext) {}

}
