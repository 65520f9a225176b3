/*
 * A view model for the address picker that merges sensor fixes, geocoding, search suggestions and
 * recent locations into one SelectAddressState flow. Its init block asks for a fix when location
 * is enabled, loads the stored user location and the recent locations, and starts two collectors:
 * one turns sensor fixes into geo locations and one turns debounced search text into suggestions.
 * requestLocation either reuses the last resolved fix or marks a request as pending, which the fix
 * collector then completes. Choosing a location stores it, adds it to the recent list and raises
 * userLocationUpdated.
 */
package com.zenvara.client.features.discovery.select_address

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.ext.toLatLng
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.discovery.select_address.models.CurrentLocationState
import com.zenvara.client.features.discovery.select_address.models.SelectAddressState
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.asCurrentLocationLabel
import com.zenvara.client.features.onboarding.select_location.interactors.SelectLocationInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SelectAddressVM(
    private val context: Context,
    private val selectLocationInteractor: SelectLocationInteractor
) : BaseViewModel(), SelectAddressVMContract {

    private val _state = MutableStateFlow(SelectAddressState())
    override val state: StateFlow<SelectAddressState> = _state

    /**
     * Kept apart from state.searchValue so that it can be debounced. onSearch writes to both.
     */
    private val searchValue: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Filled once in init from the first stored value and read by the search collector as the
     * focus point. updateUserLocation does not refresh it.
     */
    private var _userLocation: UserLocation? = null
    override val userLocation: Flow<UserLocation?> = selectLocationInteractor.userLocation

    /**
     * Null until processLocationValues resolves a fix. Once it is set, requestLocation reuses it
     * and does not ask the sensor again.
     */
    private var sensorGeoLocationFix: GeoLocation? = null

    /**
     * Set while a location request from [requestLocation] waits for a sensor fix;
     * [processLocationValues] then applies it via [updateUserLocationViaGeo].
     */
    private var isSearchingNewUserLocation: Boolean = false

    /**
     * Read once at construction and changed again only by checkLocationPermissions, which only
     * moves it from false to true.
     */
    private var isLocationGranted: Boolean = context.isLocationEnabled()

    init {
        viewModelScope.launch {
            // With access off the state shows accessOff true and searching false. With access on
            // it shows searching true until a fix is resolved.
            val currentLocationState =
                CurrentLocationState(
                    accessOff = !isLocationGranted,
                    searching = isLocationGranted,
                    location = null
                )
            if (isLocationGranted) selectLocationInteractor.requestLocation()
            // The stored location is replayed to new collectors, so the first value is the current one.
            _userLocation = userLocation.first()
            _state.update {
                it.copy(
                    currentLocationState = currentLocationState,
                    userLocation = _userLocation,
                    recent = selectLocationInteractor.getRecentLocations()
                )
            }
        }
        // Both collectors run for the whole life of viewModelScope, alongside the init coroutine.
        processLocationValues()
        processSearchValue()
    }

    /**
     * Becomes true after a chosen location has been stored. Nothing here sets it back to false.
     */
    private val _userLocationUpdated: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val userLocationUpdated: StateFlow<Boolean> = _userLocationUpdated

    private fun processLocationValues() {
        viewModelScope.launch {
            // With collectLatest, a new fix that arrives during a geocoding lookup cancels the
            // older lookup, so only the newest fix gets resolved.
            selectLocationInteractor.location.filterNotNull().collectLatest {
                // Updates stop on each fix, so one requestLocation call gives a single fix.
                stopLocationUpdates()

                // Resolve the sensor coordinates to a geo location. A failed lookup ends the search
                // and the request waiting for it.
                val geo = selectLocationInteractor.getGeoLocation(it.toLatLng())
                    .successDataOrNull() ?: run {
                        isSearchingNewUserLocation = false
                        _state.update { state ->
                            state.copy(currentLocationState = state.currentLocationState.copy(searching = false))
                        }
                        return@collectLatest
                    }

                sensorGeoLocationFix = geo

                // Show the resolved location as the current location label.
                _state.update {
                    it.copy(
                        currentLocationState = CurrentLocationState(
                            accessOff = !context.isLocationEnabled(),
                            searching = false,
                            location = geo.asCurrentLocationLabel()
                        )
                    )
                }

                // A request from [requestLocation] is waiting for this fix: apply it now.
                if (isSearchingNewUserLocation) {
                    isSearchingNewUserLocation = false
                    updateUserLocationViaGeo(geo)
                }
            }
        }
    }

    private fun processSearchValue() {
        viewModelScope.launch {
            // For example, typing "c", "ca" and "cat" within 500 ms sends only "cat" on. The same
            // text is not looked up twice in a row, and empty text is skipped because onSearch
            // clears the suggestions itself.
            searchValue.debounce(500).distinctUntilChanged().filterNot { it.isEmpty() }
                .collectLatest { query ->
                    val location = _userLocation?.geoLocation?.coordinates
                    val suggestions = selectLocationInteractor.getGeoSuggestions(
                        query = query,
                        focusPoint = location
                    )
                        .successDataOrNull()?.take(5)
                    _state.update {
                        it.copy(
                            suggestions = suggestions
                        )
                    }
                }
        }
    }

    override fun checkLocationPermissions() {
        viewModelScope.launch {
            // After access has been seen as granted, later calls do nothing.
            if (isLocationGranted) return@launch
            isLocationGranted = context.isLocationEnabled()
            if (isLocationGranted) {
                val currentLocationState = CurrentLocationState(
                    accessOff = false,
                    searching = true,
                    location = null
                )
                // Request GPS fix here too
                selectLocationInteractor.requestLocation()
                _state.update {
                    it.copy(
                        currentLocationState = currentLocationState
                    )
                }
            }
        }
    }

    /**
     * A suspend function, so the caller waits for the stored flag.
     */
    override suspend fun isLocationPermissionsAsked(): Boolean {
        return selectLocationInteractor.isLocationPermissionsAsked()
    }

    override fun onSearch(query: String) {
        viewModelScope.launch {
            searchValue.update { query }
            _state.update {
                it.copy(
                    searchValue = searchValue.value,
                    suggestions = if (query.isEmpty()) null else _state.value.suggestions
                )
            }
        }
    }

    override fun requestLocation() {
        /*
          Use the cached sensor fix if there is one; otherwise request a new fix and let
          [processLocationValues] apply it via [updateUserLocationViaGeo] once it arrives.
         */
        viewModelScope.launch {
            sensorGeoLocationFix?.let { geoLocation ->
                updateUserLocationViaGeo(geoLocation)
            } ?: run {
                // Cleared by processLocationValues when the fix resolves or when its lookup fails.
                isSearchingNewUserLocation = true
                // Show the loading state
                _state.update {
                    it.copy(
                        currentLocationState = CurrentLocationState(
                            accessOff = !context.isLocationEnabled(),
                            searching = true,
                            location = null
                        )
                    )
                }
                // The fix comes back through selectLocationInteractor.location, not from this
                // call.
                selectLocationInteractor.requestLocation()
            }
        }
    }

    override fun setLocationPermissionsAsked() {
        viewModelScope.launch {
            // Launched as a coroutine, so the call returns before the flag is saved.
            selectLocationInteractor.setLocationPermissionsAsked()
        }
    }

    override fun stopLocationUpdates() {
        viewModelScope.launch {
            // Launched as a coroutine, so updates can still be arriving briefly after this
            // returns.
            selectLocationInteractor.stopLocationUpdates()
        }
    }

    override fun updateUserLocation(userLocation: UserLocation) {
        viewModelScope.launch {
            // The location is stored first, then added to recents, and only then is the flag
            // raised. A screen reacting to the flag therefore finds the new location already
            // saved.
            selectLocationInteractor.setUserLocation(userLocation)
            selectLocationInteractor.saveRecentLocation(
                userLocation.geoLocation
            )
            _userLocationUpdated.update {
                true
            }
        }
    }

    private fun updateUserLocationViaGeo(geoLocation: GeoLocation) {
        // A location built from a fix is always tagged SENSOR, unlike locations passed straight to
        // updateUserLocation.
        val newLocation = UserLocation(
            type = LocationType.SENSOR,
            geoLocation = geoLocation
        )
        updateUserLocation(newLocation)
    }

    override fun getUserLocation() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the interactor call is asynchronous to the caller.
            selectLocationInteractor.getUserLocation()
        }
    }
}
