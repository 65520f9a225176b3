/*
 * Lists what the onboarding location screen may call on its view model: analytics events, location
 * requests, permission checks, and two observable streams. The suspend members return results
 * directly. In LocationVM, the other actions start coroutines and return at once.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.content.Context

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.features.location.models.UserLocation
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LocationVMContract : BaseVMContract {

    suspend fun hasUserLocation(): Boolean

    fun onAllowLocationClick()

    fun onAllowLocationNotNowClick()

    fun onEnableLocationScreenShown()

    fun requestLocation()

    fun setLocationPermissionsAsked()

    suspend fun shouldAskForNotificationPermission(context: Context): Boolean

    fun stopLocationUpdates()

    fun updateUserLocation(userLocation: UserLocation)

    /**
     * The star projection leaves the element type open, so collectors must cast the values they
     * receive.
     */
    val location: Flow<*>

    val userLocationUpdated: StateFlow<Boolean>

    fun getGeoLocation(latLng: LatLng)
}
