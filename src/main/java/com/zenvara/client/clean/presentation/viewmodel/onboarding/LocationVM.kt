/*
 * Connects the onboarding location screen to the location interactor, the permission interactor
 * and analytics. Each non-suspend action is launched in viewModelScope, so it returns before the
 * work finishes and is cancelled when the view model is cleared. A coordinate passed to
 * getGeoLocation is geocoded and stored as a SENSOR-typed user location, and userLocationUpdated
 * then turns true. It is never reset to false. Geocoding errors clear isLoading and go to the
 * shared default error handling, tagged with TAG_GET_GEO_LOCATION.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LocationVM(
    private val locationInteractor: LocationInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val onboardingAnalytics: OnboardingAnalytics
) : BaseViewModel(), LocationVMContract {

    /**
     * Passes the interactor's flow through unchanged, so collectors observe the interactor's own
     * stream.
     */
    override val location = locationInteractor.location

    /**
     * Starts false and is only ever set to true, so observers can read true as "a user location
     * was stored at least once".
     */
    private val _userLocationUpdated = MutableStateFlow(false)
    override val userLocationUpdated: StateFlow<Boolean> = _userLocationUpdated

    override suspend fun hasUserLocation(): Boolean = locationInteractor.hasUserLocation()

    override fun onAllowLocationClick() {
        viewModelScope.launch {
            onboardingAnalytics.onAllowLocationClick()
        }
    }

    override fun onAllowLocationNotNowClick() {
        viewModelScope.launch {
            onboardingAnalytics.onAllowLocationNotNowClick()
        }
    }

    override fun onEnableLocationScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onEnableLocationScreenShown()
        }
    }

    override fun requestLocation() {
        viewModelScope.launch {
            locationInteractor.requestLastKnownLocation()
        }
    }

    override fun setLocationPermissionsAsked() {
        viewModelScope.launch {
            locationInteractor.setLocationPermissionsAsked()
        }
    }

    override suspend fun shouldAskForNotificationPermission(context: Context): Boolean {
        return permissionInteractor.shouldAskForNotificationPermission(context)
    }

    override fun stopLocationUpdates() {
        viewModelScope.launch {
            locationInteractor.stopLocationUpdates()
        }
    }

    /**
     * A success with non-null data is stored as a SENSOR location through updateUserLocation. A
     * success with null data does nothing, so userLocationUpdated keeps its value.
     */
    override fun getGeoLocation(latLng: LatLng) {
        viewModelScope.launch {
            when (val geoLocationResult = locationInteractor.getGeoLocation(latLng)) {
                is Result.Success -> geoLocationResult.data?.let {
                    updateUserLocation(UserLocation(LocationType.SENSOR, it))
                }
                is Result.Error -> {
                    // Clears the loading flag before error handling, because no location will
                    // follow this result.
                    isLoading.value = false
                    handleDefaultErrors(geoLocationResult, TAG_GET_GEO_LOCATION)
                }
                else -> Unit
            }
        }
    }

    override fun updateUserLocation(userLocation: UserLocation) {
        viewModelScope.launch {
            locationInteractor.setUserLocation(userLocation)

            // Set only after setUserLocation returns, so if storing throws, the flag stays false.
            _userLocationUpdated.value = true
        }
    }

    companion object {
        /**
         * Passed to handleDefaultErrors to identify failures from the geolocation lookup.
         */
        const val TAG_GET_GEO_LOCATION = "TAG_GET_GEO_LOCATION"
    }
}
