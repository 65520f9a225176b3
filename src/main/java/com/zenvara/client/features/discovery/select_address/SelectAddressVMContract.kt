/*
 * Declares the view-model contract for the address-selection screen. It exposes a stream of the
 * user's location, the screen state and a location-updated flag, along with actions for searching,
 * location permissions and location updates.
 */
package com.zenvara.client.features.discovery.select_address

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.features.discovery.select_address.models.SelectAddressState
import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SelectAddressVMContract : BaseVMContract {
    /**
     * This is nullable, so collectors must handle emissions that carry no location.
     */
    val userLocation: Flow<UserLocation?>
    val state: StateFlow<SelectAddressState>
    val userLocationUpdated: StateFlow<Boolean>

    fun onSearch(query: String)
    fun requestLocation()
    /**
     * This is the only suspending member, so callers must query it from a coroutine.
     */
    suspend fun isLocationPermissionsAsked(): Boolean
    fun setLocationPermissionsAsked()
    fun checkLocationPermissions()
    fun getUserLocation()
    fun updateUserLocation(userLocation: UserLocation)
    fun stopLocationUpdates()
}
