/*
 * Discovery state for browsing a chosen city, which must be set on entry and is shown in the
 * title. Map-area and my-location events switch to MapArea or Nearby. A map interaction is
 * remembered so that a later search reset calls searchHereAuto, and an applied search moves the
 * map to the city's busy district; other events are ignored.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery.state

import com.zenvara.client.clean.presentation.viewmodel.discovery.BaseDiscoveryState
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryContext
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryEvent

class City : BaseDiscoveryState() {

    override fun onEnter(context: DiscoveryContext) {
        // Throws IllegalStateException if the city was not stored before this state was entered.
        checkNotNull(context.city) { "city must be settled" }.let {
            context.setTitle(DiscoveryContext.Title.City(it))
        }
    }

    override fun onEvent(context: DiscoveryContext, event: DiscoveryEvent) {
        when (event) {
            is DiscoveryEvent.OnMapAreaApplied -> {
                context.setState(MapArea())
            }
            is DiscoveryEvent.OnMyLocationApplied -> {
                context.setState(Nearby())
            }
            is DiscoveryEvent.OnMapInteracted -> {
                context.hasMapInteraction = true
            }
            is DiscoveryEvent.OnSearchReset -> {
                onSearchReset(context)
            }
            is DiscoveryEvent.OnSearchApplied -> {
                context.moveToBusyDistrict(checkNotNull(context.city) { "city must be settled" }.busyDistrict)
            }
        }
    }

    private fun onSearchReset(context: DiscoveryContext) {
        if (context.hasMapInteraction) {
            context.searchHereAuto()
        }
    }
}
