/*
 * Implements the interface by delegating every call to one of three repositories. The city list
 * comes from the cities repository, and reverse geocoding and search suggestions come from the
 * geocode repository. Everything else, including both flows, goes to the location repository. The
 * class keeps no state of its own, and each Result, whether success or error, is returned to the
 * caller unchanged.
 */
package com.zenvara.client.features.onboarding.select_location.interactors

import android.location.Location
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.City
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.repository.CitiesRepository
import com.zenvara.client.features.location.repository.GeocodeRepository
import com.zenvara.client.features.location.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow

class SelectLocationInteractorImpl(
    private val citiesRepository: CitiesRepository,
    private val geocodeRepository: GeocodeRepository,
    private val locationRepository: LocationRepository
): SelectLocationInteractor {

    /**
     * Read once, when the object is constructed, so collectors get exactly the flow instance the
     * location repository exposes at that moment.
     */
    override val location: Flow<Location?> = locationRepository.location

    override val userLocation: Flow<UserLocation?> = locationRepository.userLocation

    override suspend fun getCities(): Result<List<City>> =
        citiesRepository.getCities()

    override suspend fun getGeoLocation(latLng: LatLng): Result<GeoLocation> =
        geocodeRepository.getGeoReverse(latLng)

    /**
     * focusPoint is forwarded as is, including null, with no default chosen here.
     */
    override suspend fun getGeoSuggestions(query: String, focusPoint: LatLng?): Result<List<GeoLocation>> =
        geocodeRepository.getGeoSuggestions(query, focusPoint)

    override suspend fun getRecentLocations(): List<GeoLocation> =
        locationRepository.getRecentLocations()

    override suspend fun hasUserLocation(): Boolean =
        locationRepository.hasUserLocation()

    override suspend fun isLocationPermissionsAsked(): Boolean =
        locationRepository.isLocationPermissionsAsked()

    override suspend fun requestLocation() {
        // The flag is always passed as true, so callers of this interface cannot request updates
        // with false.
        locationRepository.requestLocationUpdates(true)
    }

    override suspend fun saveRecentLocation(location: GeoLocation) {
        locationRepository.saveRecentLocation(location)
    }

    override suspend fun setLocationPermissionsAsked() {
        locationRepository.setLocationPermissionsAsked()
    }

    override suspend fun setUserLocation(userLocation: UserLocation) {
        locationRepository.setUserLocation(userLocation)
    }

    override suspend fun stopLocationUpdates() {
        locationRepository.stopLocationUpdates()
    }

    /**
     * Whatever the repository call returns is discarded, because this method returns Unit.
     */
    override suspend fun getUserLocation() {
        locationRepository.getUserLocation()
    }

}
