package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.User
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.discovery.search.isInMapMode
import com.zenvara.client.features.analytics.BannerType
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.HistoryButtonState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.latLng
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.BufferOverflow.SUSPEND
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val discoveryAnalytics: DiscoveryAnalytics
) :
    BaseViewModel(),
    DiscoveryVMContract {

    // USER STATE
    private val _user = MutableSharedFlow<User?>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    override val user get() = _user.asSharedFlow()

    // UI STATE
    private val _headerState = MutableStateFlow(HeaderState())
    override val headerState get() = _headerState

    private val _uiState = MutableStateFlow(UiState())
    override val uiState get() = _uiState

    private val _searchQuery = MutableSharedFlow<SearchQuery>(extraBufferCapacity = 1, onBufferOverflow = SUSPEND)
    override val searchQuery = _searchQuery

    override val userLocation: Flow<UserLocation?> = locationInteractor.userLocation

    /**
     * Collectors wait until a location is known.
     */
    override val location: Flow<UserLocation> = userLocation.filterNotNull()

    private val _historyButtonState = MutableStateFlow(HistoryButtonState())
    override val historyButtonState get() = _historyButtonState

    override fun setSearchQuery(searchQuery: SearchQuery) {
        viewModelScope.launch {
            val previousLatLng = getPreviousSearchQuery()?.latLng

            // This is null when no location is known yet, and getLocationLabel receives it as is.
            val location = locationInteractor.userLocation.firstOrNull()

            _uiState.update { currentState ->
                currentState.copy(
                    mapFilterButtonState = searchQuery.filterInfo,
                    cameraUpdateToLatLng = if (searchQuery.latLng != previousLatLng && !searchQuery.isInMapMode) {
                        getCameraUpdateToLatLng(searchQuery.latLng)
                    } else {
                        null
                    }
                )
            }

            _headerState.update {
                it.copy(
                    type = if (searchQuery.searchString.isEmpty()) getProperHeaderLocationState() else HeaderState.Type.Search,
                    locationLabel = getLocationLabel(location, searchQuery),
                    searchText = searchQuery.searchString
                )
            }

            // This is emitted last so collectors see UI and header state that already match this
            // query. With a one-slot buffer and SUSPEND, it waits while a subscriber still holds
            // an undelivered query.
            _searchQuery.emit(searchQuery)
        }
    }

    override fun stopLocationUpdates() {
        viewModelScope.launch {
            locationInteractor.stopLocationUpdates()
            // The flag is cleared only after the stop call returns.
            setLocationRequestInProgress(false)
        }
    }

    override fun updateBottomButtonsVisibility(isVisible: Boolean) {
        viewModelScope.launch {
            _historyButtonState.update { it.copy(isVisible = isVisible) }
        }
    }

    override fun getUser() {
        viewModelScope.launch {
            // Unauthorized users trigger no request, and the loading flag stays untouched.
            if (userInteractor.isAuthorized().not()) return@launch
            _uiState.update { it.copy(isUserDataLoading = true) }
            when (val result = userInteractor.getUser()) {
                is Result.Success -> {
                    _user.emit(result.data)
                }
                is Result.Error -> {
                    handleDefaultErrors(result, "getUser")
                }
            }
            // The flag is cleared after both success and error.
            _uiState.update { it.copy(isUserDataLoading = false) }
        }
    }

    override fun getUserLocation() {
        viewModelScope.launch { locationInteractor.getUserLocation() }
    }

    override fun onDealsClick(feedState: FeedState) {
        viewModelScope.launch { discoveryAnalytics.onDealsClick(feedState) }
    }

    override fun onOpenNowClick(feedState: FeedState) {
        viewModelScope.launch { discoveryAnalytics.onOpenNowClick(feedState) }
    }

    override fun onRewardBannerClosed(ordersCount: Int) {
        viewModelScope.launch {
            // Only exactly zero orders counts as a new user.
            val bannerType = if (ordersCount == 0) BannerType.NEW_USER else BannerType.OLD_USER
            discoveryAnalytics.onRewardBannerClosed(bannerType)
        }
    }

    override fun getSearchQuery() {
        viewModelScope.launch {
            // Without a cached query, this waits for the first known location and builds a query
            // from it.
            val query = searchQuery.replayCache.firstOrNull() ?: run {
                val location = userLocation.filterNotNull().first()
                val lastSelectedLatLng = location.latLng
                SearchQuery(lastSelectedLatLng)
            }
            _searchQuery.emit(query)
        }
    }

    companion object
}
