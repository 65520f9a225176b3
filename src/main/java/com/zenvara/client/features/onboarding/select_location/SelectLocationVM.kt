/*
 * Drives the onboarding location picker: it loads a city list, turns debounced search text into at
 * most five suggestions, and reverse-geocodes device fixes into a location. A picked suggestion
 * and a geocoded fix both go through updateUserLocation, which stores the location and then sets
 * the navigation flag. UI data lives in _uiState and one-shot navigation requests in _navState,
 * which the screen must reset through dropNavState after acting on one. The isSearchingLocation
 * flag, set only by requestLocation, decides whether a failed lookup shows a message.
 */
package com.zenvara.client.features.onboarding.select_location

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.ext.showToast
import com.zenvara.client.core.ext.toLatLng
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.toGeoLocation
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.onboarding.select_location.interactors.SelectLocationInteractor
import com.zenvara.client.features.onboarding.select_location.models.NavState
import com.zenvara.client.features.onboarding.select_location.models.UIState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectLocationVM(
    private val context: Context,
    private val selectLocationInteractor: SelectLocationInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val resStorage: ResStorage,
) : BaseViewModel(), SelectLocationVMContract {
    private val _uiState = MutableStateFlow(UIState())
    override val uiState = _uiState as StateFlow<UIState>

    private val _navState = MutableStateFlow(NavState())
    override val navState =
        _navState as StateFlow<NavState>

    /**
     * Raw query feeding the debounced lookup, kept apart from UIState.searchValue so the text
     * field updates at once while network calls wait.
     */
    private val searchValue = MutableStateFlow("")

    init {
        viewModelScope.launch {
            val cities = selectLocationInteractor.getCities()
            _uiState.update {
                // A failed city fetch leaves an empty list rather than null.
                it.copy(cities = cities.successDataOrNull()?.map { it.toGeoLocation() }
                    ?: emptyList())
            }
        }
        viewModelScope.launch {
            // Typing "pa" then "paris" within 500 ms queries only "paris"; the same text twice is
            // not queried again, empty text never is, and collectLatest cancels a lookup still
            // running when newer text arrives.
            searchValue
                .debounce(500L)
                .distinctUntilChanged()
                .filterNot { it.isEmpty() }
                .collectLatest { searchString ->
                    val suggestions =
                        selectLocationInteractor.getGeoSuggestions(searchString, null)
                            .successDataOrNull()?.take(5)
                    _uiState.update {
                        it.copy(suggestions = suggestions)
                    }
                }
        }
        viewModelScope.launch {
            selectLocationInteractor.location.collectLatest { location ->
                selectLocationInteractor.stopLocationUpdates()
                location?.let {
                    getGeoLocation(it.toLatLng())
                }
            }
        }
    }

    private fun getGeoLocation(latLng: LatLng) {
        viewModelScope.launch {
            // A failed reverse lookup saves no location and navigates nowhere; a search the user
            // started ends with a message.
            val location = selectLocationInteractor.getGeoLocation(latLng).successDataOrNull()
            location?.let {
                updateUserLocation(UserLocation(LocationType.SENSOR, it))
            } ?: run {
                if (_uiState.value.isSearchingLocation) onLocationNotFound()
            }
        }
    }

    /**
     * Clearing the flag makes later failed lookups from requests that did not set it stay silent.
     */
    private fun onLocationNotFound() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isSearchingLocation = false)
            }
            context.showToast(resStorage.getString(StringResources2.select_location__no_location))
        }
    }

    /**
     * The notification prompt takes priority; without it, "next" is set only once a location is
     * stored, otherwise navState is left unchanged.
     */
    private suspend fun onNavigateNext() {
        if (permissionInteractor.shouldAskForNotificationPermission(context)) {
            _navState.update {
                NavState(notifications = true)
            }
        } else if (selectLocationInteractor.hasUserLocation()) {
            _navState.update {
                NavState(next = true)
            }
        }
    }

    /**
     * The location is saved before navigating so hasUserLocation sees it.
     */
    private suspend fun updateUserLocation(userLocation: UserLocation) {
        selectLocationInteractor.setUserLocation(userLocation)
        onNavigateNext()
    }

    /**
     * Unlike requestLocation, this leaves isSearchingLocation alone, so a failed lookup from here
     * shows no message.
     */
    override fun checkLocationPermissions() {
        viewModelScope.launch {
            if (context.isLocationEnabled()) {
                selectLocationInteractor.requestLocation()
            }
        }
    }

    /**
     * Restores every flag to its default so a handled navigation event is not acted on again.
     */
    override fun dropNavState() {
        viewModelScope.launch {
            _navState.update {
                NavState()
            }
        }
    }

    override fun onGeoLocation(geoLocation: GeoLocation) {
        viewModelScope.launch {
            updateUserLocation(UserLocation(LocationType.GEOCODE, geoLocation))
        }
    }

    override fun onSearch(query: String) {
        viewModelScope.launch {
            searchValue.update { query }
            _uiState.update {
                it.copy(
                    searchValue = searchValue.value,
                    suggestions = if (query.isEmpty()) null else it.suggestions
                )
            }
        }
    }

    /**
     * With location off, the first call records the ask and requests permissions; every later call
     * routes to enabling location instead.
     */
    override fun onUseCurrentLocation() {
        viewModelScope.launch {
            if (context.isLocationEnabled()) {
                requestLocation()
            } else {
                if (selectLocationInteractor.isLocationPermissionsAsked()) {
                    _navState.update {
                        NavState(enableLocation = true)
                    }
                } else {
                    selectLocationInteractor.setLocationPermissionsAsked()
                    _navState.update {
                        NavState(permissions = true)
                    }
                }
            }
        }
    }

    override fun requestLocation() {
        viewModelScope.launch {
            if (context.isLocationEnabled()) {
                // Set before the request so a failed reverse lookup in getGeoLocation ends with
                // the message.
                _uiState.update { it.copy(isSearchingLocation = true) }
                selectLocationInteractor.requestLocation()
            } else {
                onLocationNotFound()
            }
        }
    }
}
