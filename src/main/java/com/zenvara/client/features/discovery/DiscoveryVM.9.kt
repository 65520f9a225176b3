package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.FeedScrollState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.latLng
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DiscoveryVM(
    private val historyInteractor: HistoryInteractor,
    private val networkManager: NetworkManager,
    private val locationInteractor: LocationInteractor,
) : BaseViewModel(), DiscoveryVMContract {

    private val _searchQuery = MutableSharedFlow<SearchQuery>()

    private val _uiState = MutableStateFlow(
        UiState(
            filterInfo = FilterInfo.DEFAULT,
            isLocationPermissionAsked = locationInteractor.isLocationPermissionsAsked(),
        ),
    )
    private val _headerState = MutableStateFlow(
        HeaderState(
            headerLocationState = getProperHeaderLocationState(),
        )
    )

    private val location = historyInteractor.location

    override var feedScrollState: FeedScrollState = FeedScrollState.TOP

    override var isLocationRequestInProgress: Boolean = false

    override var isRewardBannerScrolled: Boolean = false

    override fun reloadUpcomingOrders() {
        viewModelScope.launch {
            historyInteractor.getUpcomingOrders()
        }
    }

    override fun requestLocation() {
        viewModelScope.launch {
            if (!networkManager.isOnline()) {
                getNoInternetConnection().emit("location")
            } else {
                isLocationRequestInProgress = true
                locationInteractor.requestLocation()
            }
        }
    }

    override fun resetSearch() {
        viewModelScope.launch {
            val location = userLocationFlow.filterNotNull().first().latLng
            _searchQuery.emit(SearchQuery(requestLocation = location))
            _uiState.update {
                it.copy(
                    isFeedRefreshing = true,
                    filterInfo = FilterInfo.DEFAULT,
                    isMapSearchEnable = false,
                )
            }
            _headerState.update {
                it.copy(
                    headerLocationState = getProperHeaderLocationState(),
                    headerSubtitle = "",
                    headerText = "",
                )
            }
            getFeed(location)
        }
    }

    override fun search(sortPoint: LatLng) {
        viewModelScope.launch {
            searchInternal(sortPoint = sortPoint)
        }
    }

    override fun searchMapArea(latLng: LatLng, mapAreaInfo: MapAreaInfo) {
        viewModelScope.launch {
            val searchQuery = getPreviousSearchQuery()?.copy(
                requestLocation = latLng,
                isVisibleRegion = false,
                mapAreaInfo = mapAreaInfo
            ) ?: SearchQuery(latLng, mapAreaInfo = mapAreaInfo)
            setSearchQuery(searchQuery)

            val cuisines = mutableListOf<String>().apply {
                with(searchQuery.filterInfo) {
                    if (forYou) add("for you")
                    if (deals) add("deals")
                    if (openNow) add("open now")
                    addAll(dietaryPrefs.map(DietaryPref::getJsonName))
                    addAll(priceRates.map { it.name.replace("S", "\$") })
                }
            }
            AnalyticsAgentHub.dispatch(Event.DiscoveryMapSearchEvent(searchQuery.searchString, cuisines))
        }
    }

    override fun searchMyLocation(latLng: LatLng) {
        viewModelScope.launch {
            val location = locationInteractor.getGeoLocation(latLng).successDataOrNull()
                ?: return@launch
            locationInteractor.setUserLocation(UserLocation(LocationType.SENSOR, location))
            val searchQuery = getPreviousSearchQuery()?.copy(
                requestLocation = latLng,
                isVisibleRegion = true,
                mapAreaInfo = null,
            ) ?: SearchQuery(latLng, true)
            setSearchQuery(searchQuery)
        }
    }

    override fun setLocationPermissionsAsked() {
        viewModelScope.launch {
            locationInteractor.setLocationPermissionsAsked()
        }
    }

    companion object
}
