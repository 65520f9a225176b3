/*
 * Declares what the location-selection step needs: flows of the device location and the chosen
 * user location, calls to start or stop location updates and to load or store the user location,
 * recent places, a flag for whether permissions were asked, and city, reverse-geocode and
 * suggestion lookups that return Result.
 */
package com.zenvara.client.features.onboarding.select_location.interactors

import android.location.Location
import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.City
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow

interface SelectLocationInteractor: Interactor {

    val location: Flow<Location?>

    val userLocation: Flow<UserLocation?>

    suspend fun hasUserLocation(): Boolean

    suspend fun isLocationPermissionsAsked(): Boolean

    suspend fun setLocationPermissionsAsked()

    suspend fun getRecentLocations(): List<GeoLocation>

    suspend fun saveRecentLocation(location: GeoLocation)

    suspend fun setUserLocation(userLocation: UserLocation)

    suspend fun requestLocation()

    suspend fun stopLocationUpdates()

    /**
     * Returns Unit, so a caller gets no value back from this call itself.
     */
    suspend fun getUserLocation()

    suspend fun getCities(): Result<List<City>>

    suspend fun getGeoLocation(latLng: LatLng): Result<GeoLocation>

    suspend fun getGeoSuggestions(query: String, focusPoint: LatLng?): Result<List<GeoLocation>>

}
