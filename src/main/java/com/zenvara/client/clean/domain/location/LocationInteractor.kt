/*
 * Domain contract for requesting, stopping and storing location: every command returns Unit, so
 * apart from getGeoLocation and the two Boolean checks, callers get results only by collecting the
 * location and userLocation flows.
 */
package com.zenvara.client.clean.domain.location

import android.location.Location
import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface LocationInteractor : Interactor {

    suspend fun requestLocation()

    suspend fun requestLastKnownLocation()

    suspend fun getUserLocation()

    suspend fun stopLocationUpdates()

    suspend fun getGeoLocation(latLng: LatLng): Result<GeoLocation?>

    suspend fun setUserLocation(userLocation: UserLocation)

    suspend fun isLocationPermissionsAsked(): Boolean

    suspend fun setLocationPermissionsAsked()

    suspend fun hasUserLocation(): Boolean

    /**
     * Both flows carry nullable values, so collectors must handle null as well as a Location or
     * UserLocation.
     */
    val location: Flow<Location?>

    val userLocation: Flow<UserLocation?>
}
