/*
 * Inputs for the discovery flow. The objects are plain signals, and the data classes carry either
 * the chosen city or the location access result.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import com.zenvara.client.clean.entity.onboarding.City

sealed class DiscoveryEvent {

    object OnMapInteracted : DiscoveryEvent()
    object OnSeeAllRestaurants : DiscoveryEvent()

    object OnMapAreaApplied : DiscoveryEvent()
    object OnFiltersApplied : DiscoveryEvent()
    object OnSearchApplied : DiscoveryEvent()

    data class OnUserCitySelected(val city: City) : DiscoveryEvent()
    /**
     * Carries the outcome, so false reports that access was not granted.
     */
    data class OnLocationAccessGranted(val hasAccess: Boolean) : DiscoveryEvent()

    object OnMyLocationApplied : DiscoveryEvent()

    object OnSearchReset : DiscoveryEvent()

}
