/*
 * Discovery state for results limited to a map area, titled accordingly on entry. It returns to
 * Nearby on my-location and to City on a picked city. On see-all it moves to the user and enters
 * Nearby when location access exists, otherwise it moves to the city's busy district and enters
 * City.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery.state

import com.zenvara.client.clean.presentation.viewmodel.discovery.BaseDiscoveryState
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryContext
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryEvent

class MapArea : BaseDiscoveryState() {
    override fun onEnter(context: DiscoveryContext) {
        context.setTitle(DiscoveryContext.Title.MapArea)
    }

    override fun onEvent(context: DiscoveryContext, event: DiscoveryEvent) {
        when (event) {
            is DiscoveryEvent.OnMyLocationApplied -> {
                context.setState(Nearby())
            }
            is DiscoveryEvent.OnUserCitySelected -> {
                context.city = event.city
                context.setState(City())
            }
            is DiscoveryEvent.OnSeeAllRestaurants -> {
                if (context.hasLocationAccess) {
                    context.moveToUserNearby()
                    context.setState(Nearby())
                } else {
                    // The camera move is skipped when no city or busy district is known, and the
                    // state still changes to City.
                    context.city?.busyDistrict?.let { busyDistrict ->
                        context.moveToBusyDistrict(busyDistrict)
                    }
                    context.setState(City())
                }
            }
        }
    }
}
