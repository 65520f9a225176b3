/*
 * Starting discovery state that waits for either a location permission answer or a city choice.
 * Granted access leads to Nearby, while a denied one is only recorded and the state stays the
 * same. A picked city is stored and leads to City, and other events are ignored.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery.state

import com.zenvara.client.clean.presentation.viewmodel.discovery.BaseDiscoveryState
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryContext
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryEvent

class Initial : BaseDiscoveryState() {

    override fun onEvent(context: DiscoveryContext, event: DiscoveryEvent) {
        when (event) {
            is DiscoveryEvent.OnLocationAccessGranted -> {
                onLocationAccessGranted(context, event.hasAccess)
            }
            is DiscoveryEvent.OnUserCitySelected -> {
                onUserCitySelected(context, event.city)
            }
        }
    }

    private fun onLocationAccessGranted(
        context: DiscoveryContext,
        hasAccess: Boolean
    ) {
        context.hasLocationAccess = hasAccess
        if (hasAccess) {
            context.setState(Nearby())
        }
    }

    /**
     * The parameter type is fully qualified because this package's state class is also named City.
     */
    private fun onUserCitySelected(context: DiscoveryContext, city: com.zenvara.client.clean.entity.onboarding.City) {
        // The city must be stored before setState because City.onEnter rejects a null city.
        context.city = city
        context.setState(City())
    }
}
