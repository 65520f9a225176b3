/*
 * Implements LocationInteractor as a thin pass-through: every method forwards to
 * LocationRepository, except getGeoLocation, which goes to GeocodeRepository's getGeoReverse. No
 * state is kept here beyond the two repositories and the two flow references, so behaviour,
 * threading and errors all come from those repositories.
 */
package com.zenvara.client.clean.domain.location

import android.location.Location
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.repository.GeocodeRepository
import com.zenvara.client.features.location.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

class LocationInteractorImpl(
    private val locationRepository: LocationRepository,
    private val geocodeRepository: GeocodeRepository
) : LocationInteractor {

    override suspend fun requestLocation() {
        // requestLocation always passes true to requestLocationUpdates; requestLastKnownLocation
        // is a separate repository call, not this one with another flag.
        locationRepository.requestLocationUpdates(true)
    }

    override suspend fun requestLastKnownLocation() {
        locationRepository.requestLastKnownLocation()
    }

    override suspend fun getUserLocation() {
        locationRepository.getUserLocation()
    }

    override suspend fun stopLocationUpdates() {
        locationRepository.stopLocationUpdates()
    }

    override suspend fun getGeoLocation(latLng: LatLng): Result<GeoLocation?> {
        return geocodeRepository.getGeoReverse(latLng)
    }

    override suspend fun setUserLocation(userLocation: UserLocation) {
        locationRepository.setUserLocation(userLocation)
    }

    override suspend fun isLocationPermissionsAsked(): Boolean {
        return locationRepository.isLocationPermissionsAsked()
    }

    override suspend fun setLocationPermissionsAsked() {
        locationRepository.setLocationPermissionsAsked()
    }

    override suspend fun hasUserLocation(): Boolean {
        return locationRepository.hasUserLocation()
    }

    /**
     * Both flows are read once, when the object is built, so they keep whatever flow instances the
     * repository exposed at construction; Kotlin sets the constructor properties before these
     * initialisers run.
     */
    override val location: Flow<Location?> = locationRepository.location
    override val userLocation: Flow<UserLocation?> = locationRepository.userLocation
}
