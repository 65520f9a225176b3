/*
 * Declares the view-model surface the location-selection screen relies on: two state flows plus
 * one call per user action or lifecycle hook. Because uiState is typed StateFlow<*>, consumers see
 * no element type through this interface.
 */
package com.zenvara.client.features.onboarding.select_location

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.onboarding.select_location.models.NavState
import kotlinx.coroutines.flow.StateFlow

interface SelectLocationVMContract : BaseVMContract {
    val uiState: StateFlow<*>
    val navState: StateFlow<NavState>

    fun checkLocationPermissions()
    fun onSearch(query: String)
    fun onGeoLocation(geoLocation: GeoLocation)
    fun onUseCurrentLocation()
    fun requestLocation()
    fun dropNavState()

}
