/*
 * Implements the location repository by handing each call to one of three collaborators: the
 * location manager for device fixes, location storage for the chosen user location and the
 * permission-asked flag, and recent-locations storage for the recent list. Only the location flow
 * is transformed; every other member forwards a call or a flow unchanged. All state lives in those
 * collaborators, and this class keeps nothing beyond references to them.
 */
package com.zenvara.client.features.location.repository

import android.location.Location
import com.zenvara.client.features.location.LocationManager
import com.zenvara.client.features.location.LocationStorage
import com.zenvara.client.features.location.RecentLocationsStorage
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocationRepositoryImpl(
    private val locationManager: LocationManager,
    private val locationStorage: LocationStorage,
    private val recentLocationsStorage: RecentLocationsStorage
) : LocationRepository {

    /**
     * This is the same flow object that storage provides, so collectors see exactly what storage
     * emits.
     */
    override val userLocation: Flow<UserLocation?> = locationStorage.userLocation
    // The manager reports fixes as LatLng; they are handed on as android Locations.
    override val location: Flow<Location?> = locationManager.location.map { latLng ->
        latLng?.let { Location("").apply { latitude = it.latitude; longitude = it.longitude } }
    }

    /**
     * Location storage is cleared first, then recent locations; if the first call throws, the
     * recent list is left intact.
     */
    override suspend fun clearData() {
        locationStorage.clear()
        recentLocationsStorage.clear()
    }

    override suspend fun getUserLocation() {
        locationStorage.getUserLocation()
    }

    override suspend fun setUserLocation(userLocation: UserLocation) {
        locationStorage.setUserLocation(userLocation)
    }

    override suspend fun hasUserLocation(): Boolean = locationStorage.hasUserLocation()

    override suspend fun requestLastKnownLocation() {
        locationManager.requestLastKnownLocation()
    }

    /**
     * Kotlin forbids default values on overrides, so the interface's false default applies
     * whenever no argument is passed.
     */
    override suspend fun requestLocationUpdates(highAccuracy: Boolean) {
        locationManager.requestLocationUpdates(highAccuracy)
    }

    override suspend fun stopLocationUpdates() {
        locationManager.stopLocationUpdates()
    }

    override suspend fun getRecentLocations(): List<GeoLocation> = recentLocationsStorage.getLocations()

    override suspend fun saveRecentLocation(location: GeoLocation) {
        recentLocationsStorage.saveLocation(location)
    }

    override suspend fun setLocationPermissionsAsked() {
        locationStorage.setPermissionsAsked()
    }

    override suspend fun isLocationPermissionsAsked(): Boolean = locationStorage.isPermissionsAsked()

}
