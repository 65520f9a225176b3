package com.zenvara.client.features.discovery

import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.discovery.search.isInMapMode
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.DataState
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.discovery.models.HistoryButtonState
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.addressLabel
import com.zenvara.client.features.location.models.isSensor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import com.google.android.gms.maps.model.LatLng

class DiscoveryVM internal constructor(
    private val discoveryInteractor: DiscoveryInteractor,
    private val locationInteractor: LocationInteractor,
    private val orderInteractor: OrderInteractor,
    private val historyInteractor: HistoryInteractor,
    private val resStorage: ResStorage
) : BaseViewModel(), DiscoveryVMContract {


    /**
     * Backed by a StateFlow, so it holds only the latest query and is null until one is set.
     */
    private val _searchQuery: MutableSharedFlow<SearchQuery?> = MutableStateFlow(null)
    private val userLocation: Flow<UserLocation> = locationInteractor.getUserLocation()
    private val _headerState = MutableStateFlow(HeaderState())
    override val headerState: StateFlow<HeaderState>
        get() = _headerState.asStateFlow()

    private val _dataState = MutableStateFlow<DataState>(DataState.Main())
    override val dataState: StateFlow<DataState>
        get() = _dataState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState>
        get() = _uiState.asStateFlow()

    private val _deeplinkState = MutableStateFlow<DeepLinkState>(DeepLinkState.None)
    override val deeplinkState: StateFlow<DeepLinkState>
        get() = _deeplinkState.asStateFlow()

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    override val rewardBannerState: StateFlow<RewardBannerState>
        get() = _rewardBannerState.asStateFlow()

    private val _historyButtonState = MutableStateFlow(HistoryButtonState())
    override val historyButtonState: StateFlow<HistoryButtonState>
        get() = _historyButtonState.asStateFlow()

    private val _upcomingPanelState = MutableStateFlow(UpcomingPanelState())
    override val upcomingPanelState: StateFlow<UpcomingPanelState>
        get() = _upcomingPanelState.asStateFlow()




    private suspend fun searchInternal(sortPoint: LatLng) {

        // Without a previous query nothing happens, and the loading flag is left untouched.
        val searchQuery = getPreviousSearchQuery() ?: return

        val userLocation = locationInteractor.getUserLocation().first()

        val locationLabel = getLocationLabel(userLocation, searchQuery)

        val centerText = when {

            searchQuery.isInMapMode -> resStorage.getString(StringResources2.search_area_map)
            userLocation.isSensor() -> resStorage.getString(StringResources2.search_area_nearby)
            else -> resStorage.getString(
                StringResources2.search_area_city,
                userLocation.addressLabel
            )
        }

        // Loading is shown and the empty-list view hidden before the request, so a stale empty
        // state is not shown while waiting.
        _uiState.update {
            it.copy(
                isLoading = true,
                filterInfo = searchQuery.filterInfo,
                shouldShowEmptyList = false,
            )
        }

        _headerState.update {
            it.copy(
                headerTitle = if (searchQuery.searchString.isNotEmpty()) HeaderState.Type.Search
                else getProperHeaderLocationState(),
                cityAreaLabel = locationLabel,
                centerText = centerText,
                searchText = searchQuery.searchString,
            )
        }



        val result = discoveryInteractor.searchRestaurants(
            sortPoint,
            searchQuery.searchString,
            searchQuery.mapAreaInfo,
            searchQuery.filterInfo
        )

        val data = when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.handleDefaultErrors("search").let { null }
        }




        // On error only the loading flag is cleared. The previous data state and subtitle stay on
        // screen.
        if (data == null) {
            _uiState.update {
                it.copy(isLoading = false)
            }
            return
        }


        // Subtitle buckets: 0 gives "none found", 1 gives the singular text, 2..9 puts the count
        // in the text (e.g. 5), and 10 or more gives a fixed "10+" text.
        val resultSubtitle = if (data.items.isEmpty()) {
            resStorage.getString(StringResources2.discovery_feed__no_rests_found)
        } else if (data.items.size == 1) {
            resStorage.getString(StringResources2.discovery_feed__one_restaurant)
        } else if (data.items.size in 2..9) {
            resStorage.getString(
                StringResources2.discovery_feed__ten_restaurants,
                data.items.size
            )
        } else {
            resStorage.getString(StringResources2.discovery_feed__ten_plus_restaurants)
        }

        val dataState =
            DataState.Search(RestaurantOpensAtResolver(resStorage).resolve(data.items))

        // The new UI state is built once from the current value and then set as a whole
        val newUiState = _uiState.value.copy(
            isLoading = false,
            filterInfo = searchQuery.filterInfo,
            headerSubtitle = resultSubtitle,
            newCameraBounds =
                if (!searchQuery.isInMapMode) {
                    // Outside map mode the camera fits the results and the user. In map mode it is
                    // null, which leaves the camera where it is.
                    getCameraUpdateToBounds(
                        getAdjustedCameraBounds(
                            restaurants = data.items,
                            userLocation = userLocation,
                            isSearchingMyLocation = false
                        )
                    )
                } else {
                    null
                },
            shouldShowEmptyList = dataState.restaurants.isEmpty(),
        )
        _uiState.update { newUiState }
        _dataState.update { dataState }
    }


    private suspend fun updateFiltersUi(filterInfo: FilterInfo) {

        val searchQuery = getPreviousSearchQuery() ?: return

        // The stored query gets the new filter first, so later searches use it.
        _searchQuery.emit(searchQuery.copy(filterInfo = filterInfo))

        val userLocation = locationInteractor.getUserLocation().first()

        // Default filters with no search text reset the UI state completely instead of keeping a
        // filtered view.
        if (
            filterInfo == FilterInfo.DEFAULT &&
            searchQuery.searchString.isEmpty()
        ) {
            _uiState.update {
                UiState()
            }
            _headerState.update {
                it.copy(
                    cityAreaLabel = userLocation.addressLabel,
                    headerTitle = getProperHeaderLocationState()
                )
            }
        } else {
            _uiState.update {
                it.copy(filterInfo = filterInfo, shouldShowEmptyList = false)
            }
        }
    }

    internal suspend fun updateHistoryButtonDependent() {
        val isRewardVisible = _rewardBannerState.value.showInFeed && _rewardBannerState.value.showFloating
        val isCartVisible = hasOrderOrUpcoming()

        // The cart takes priority over the reward. The reward counts only when it is both shown in
        // the feed and floating.
        val newDependent = when {
            isCartVisible -> HistoryButtonState.Dependent.CART
            isRewardVisible -> HistoryButtonState.Dependent.REWARD
            else -> HistoryButtonState.Dependent.NONE
        }


        _historyButtonState.update {
            it.copy(dependency = newDependent)
        }
    }

    override suspend fun collectUpcomingOrders() {

        historyInteractor.getUpcomingOrders().collect { upcomingOrders ->

            val hasUpcomingOrders = upcomingOrders.isNotEmpty()
            val hasOrders = orderInteractor.hasOrderItems()

            // Retry loop: the new status is built from a snapshot and written with compareAndSet,
            // so a concurrent change to the history button state, such as a dependency update, is
            // never overwritten. hasOrders and the order list are read once per emission and
            // reused on every retry.
            while (true) {
                val currentHistoryButtonState = _historyButtonState.value
                val newHistoryButtonSatting: HistoryButtonState.Status =
                    when {
                        // An empty cart with at least one upcoming order always shows SERVED,
                        // whatever that order's progress is.
                        !hasOrders && hasUpcomingOrders -> HistoryButtonState.Status.SERVED

                        else -> when (upcomingOrders.firstOrNull()?.status?.progress?.from ?: 100) {
                            in 0..95 -> HistoryButtonState.Status.SENT
                            in 96..99 -> HistoryButtonState.Status.READY
                            else -> HistoryButtonState.Status.SERVED
                        }
                    }

                val historyButtonSet = currentHistoryButtonState.copy(
                    status = newHistoryButtonSatting,
                )

                val panelSet = UpcomingPanelState(
                    if (hasUpcomingOrders) upcomingOrders.firstOrNull() else null
                )

                val hasChanged = _historyButtonState.compareAndSet(currentHistoryButtonState, historyButtonSet)
                // The panel and dependency run only after the status write succeeds, so each
                // emission updates them once.
                if (hasChanged) {


                    // While the cart has items the panel is cleared, so the cart and the upcoming
                    // order are never shown together.
                    if (hasOrders) {
                        _upcomingPanelState.update {
                            it.copy(null)
                        }
                    } else {
                        _upcomingPanelState.update { panelSet }
                    }

                    // This runs after the status and panel are set, because the dependency reads
                    // the cart and upcoming state.
                    updateHistoryButtonDependent()
                    break
                }
            }
        }
    }


    override fun deepLinkConsumed() {
        _deeplinkState.update { DeepLinkState.None }
    }

    companion object {
    }
}
