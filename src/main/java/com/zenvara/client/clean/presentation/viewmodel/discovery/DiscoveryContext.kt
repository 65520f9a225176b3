/*
 * The host that discovery states act on. States read the city, query and location and map flags,
 * switch the active state through setState, set the title and ask for map moves, and events come
 * in through onEvent.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.entity.onboarding.BusyDistrict

interface DiscoveryContext {

    var city: com.zenvara.client.clean.entity.onboarding.City?

    val query: SearchQuery

    var hasLocationAccess: Boolean
    var hasMapInteraction: Boolean

    fun setState(newState: DiscoveryState)

    fun setTitle(title: Title)

    fun onEvent(event: DiscoveryEvent)

    /**
     * The title for the current area: the map area, nearby, or a specific city.
     */
    sealed class Title {

        object MapArea : Title()
        object Nearby : Title()
        data class City(val city: com.zenvara.client.clean.entity.onboarding.City) : Title()

    }

    fun moveToBusyDistrict(district: BusyDistrict?)
    fun moveToUserNearby()
    fun searchHereAuto()

}
