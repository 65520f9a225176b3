/*
 * Defines the location data contract: one flow of the saved user location and one of device fixes,
 * plus suspend calls that request, start or stop fixes and that read and write saved, recent and
 * permission-asked state.
 */
package com.zenvara.client.features.location.repository

import android.location.Location
import com.zenvara.client.core.models.Repository
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation

import kotlinx.coroutines.flow.Flow

interface LocationRepository : Repository {

    val userLocation: Flow<UserLocation?>
    val location: Flow<Location?>

    suspend fun getUserLocation()

    suspend fun setUserLocation(userLocation: UserLocation)
    suspend fun hasUserLocation(): Boolean

    suspend fun requestLastKnownLocation()
    /**
     * Callers that omit highAccuracy get false, and implementations inherit this default.
     */
    suspend fun requestLocationUpdates(highAccuracy: Boolean = false)
    suspend fun stopLocationUpdates()

    suspend fun getRecentLocations(): List<GeoLocation>
    suspend fun saveRecentLocation(location: GeoLocation)

    suspend fun setLocationPermissionsAsked()
    suspend fun isLocationPermissionsAsked(): Boolean
    suspend fun clearData()

}
