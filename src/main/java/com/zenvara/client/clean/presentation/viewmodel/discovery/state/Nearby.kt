/*
 * Discovery state for results around the user's location, titled Nearby on entry. A map-area event
 * leads to MapArea, and a picked city is stored before switching to City. Map interaction is
 * flagged so that a later search reset calls searchHereAuto. Other events, including an applied
 * search, change nothing here.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery.state

import com.zenvara.client.clean.presentation.viewmodel.discovery.BaseDiscoveryState
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryContext
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryEvent

class Nearby : BaseDiscoveryState() {

    override fun onEnter(context: DiscoveryContext) {
        context.setTitle(DiscoveryContext.Title.Nearby)
    }

    override fun onEvent(context: DiscoveryContext, event: DiscoveryEvent) {
        when (event) {
            is DiscoveryEvent.OnMapAreaApplied -> {
                context.setState(MapArea())
            }
            is DiscoveryEvent.OnUserCitySelected -> {
                context.city = event.city
                context.setState(City())
            }
            is DiscoveryEvent.OnMapInteracted -> {
                context.hasMapInteraction = true
            }
            is DiscoveryEvent.OnSearchReset -> {
                onSearchReset(context)
            }
        }
    }

    /**
     * Without an earlier map interaction a reset leaves the results as they are.
     */
    private fun onSearchReset(context: DiscoveryContext) {
        if (context.hasMapInteraction) {
            context.searchHereAuto()
        }
    }
}
