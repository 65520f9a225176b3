package com.zenvara.client.features.discovery.select_address

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.features.discovery.select_address.models.SelectAddressState
import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.flow.c_2
import kotlinx.coroutines.flow.r_2

interface SelectAddressVMContract : BaseVMContract {
    val userLocation: c_2<UserLocation?>
    val state: r_2<SelectAddressState>
    val userLocationUpdated: r_2<Boolean>

    fun onSearch(query: String?)
    fun requestLocation()
    /**
     * This check suspends, so it must be called from a coroutine; setLocationPermissionsAsked,
     * which records the flag, does not suspend.
     */
    suspend fun isLocationPermissionsAsked(): Boolean
    fun setLocationPermissionsAsked()
    fun checkLocationPermissions()
    fun getUserLocation()
    fun updateUserLocation(userLocation: UserLocation?)
    fun stopLocationUpdates()
}
