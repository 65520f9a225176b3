package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.discovery.search.isInMapMode
import com.zenvara.client.core.models.discovery.search.isSearchingMyLocation
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.DataState
import com.zenvara.client.features.discovery.models.FeedScrollState
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.addressLabel
import com.zenvara.client.features.location.models.isSensor
import com.zenvara.client.features.rewards.RewardsInteractor
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val discoveryInteractor: DiscoveryInteractor,
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val rewardsInteractor: RewardsInteractor,
    private val resStorage: ResStorage
) : BaseViewModel(), DiscoveryVMContract {
    private val user = userInteractor.getUserState()
        .shareOnViewModel()

    private val _dataState = MutableStateFlow<DataState?>(null)
    private val dataState = _dataState.asStateFlow()

    private val _headerState = MutableStateFlow(HeaderState())
    private val headerState = _headerState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState())
    private val uiState = _uiState.asStateFlow()

    private val userLocation = locationInteractor.getLocationState()
        .shareOnViewModel()

    private val location = locationInteractor.getUserLocation()
        .shareOnViewModel()

    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest one.
     */
    private val deepLinkState: Flow<Unit> = MutableSharedFlow<Unit>(replay = 1)

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    private val rewardBannerState = _rewardBannerState.asStateFlow()

    private val historyButtonState = _rewardBannerState.map {
        when {
            // `&&` binds tighter than `||`, so this reads (hasOrderOrUpcoming() && scrolled) ||
            // !isFetched. The button stays hidden until the banner is fetched.
            // hasOrderOrUpcoming() is only re-read when the banner state emits.
            hasOrderOrUpcoming() && it.isRewardBannerScrolled || !it.isFetched -> false
            else -> true
        }
    }
    .distinctUntilChanged()
    .stateOnViewModel(false)

    private var isRewardBannerScrolled: Boolean = false
    private var feedScrollState = FeedScrollState()
    /**
     * With no replay, events emitted while nothing is collecting are dropped.
     */
    private val analyticsState: SharedFlow<DiscoveryAnalyticsState> = MutableSharedFlow()
    private val showMenuButton = MutableSharedFlow<Unit>()
    private val startDietaryPrefs = MutableSharedFlow<Unit>()


    override fun fetchRewardMiniBannerData() {
        viewModelScope.launch {
            // An unauthorized user, or a failed getUser() call, counts as not banned.
            val isUserBanned = if (userInteractor.isAuthorized()) {
                val user: User? = userInteractor.getUser().successDataOrNull()
                user?.isBanned ?: false
            } else {
                false
            }
            // If the banner was already shown this session, or the user is banned, isFetched is
            // set to false. This also hides the history button.
            if (InMemorySettings.isDiscoveryRewardBannerShown || isUserBanned) {
                _rewardBannerState.update { it.copy(isFetched = false, isRewardBannerScrolled = false) }
                return@launch
            }
            val miniBannerData = rewardsInteractor.getMiniBannerData().successDataOrNull()
            // When there is no banner data, the previous banner state is kept and
            // updateHistoryButtonDependent() is skipped.
            if (miniBannerData != null) {
                _rewardBannerState.update {
                    it.copy(
                        isFetched = true,
                        isRewardBannerScrolled = when {
                            // With an order or upcoming item, the banner starts unscrolled
                            // whatever the stored scroll flag says.
                            hasOrderOrUpcoming() -> false
                            else -> isRewardBannerScrolled()
                        },
                        data = miniBannerData
                    )
                }
            } else return@launch

            updateHistoryButtonDependent()
        }
    }

    override fun getAnalyticsState(): SharedFlow<DiscoveryAnalyticsState> = analyticsState

    override fun getDataState(): StateFlow<DataState?> = dataState

    override fun getDeepLinkState(): Flow<Unit> = deepLinkState

    override fun getFeed(sortPoint: LatLng) {
        viewModelScope.launch {
            // Menu mode is cleared at the start of each load and only set again below on zero
            // results.
            _uiState.update { it.copy(isLoading = true, isMenuMode = false) }
            // This reads a single location value and suspends until one is emitted.
            val location = locationInteractor.getUserLocation().first()

            val searchQuery = getPreviousSearchQuery()

            _headerState.update {
                val locationLabel = getLocationLabel(
                    userLocation = location,
                    searchQuery = getPreviousSearchQuery()
                )
                it.copy(heading = locationLabel)
            }

            val feed = when (val feedResult = discoveryInteractor.getDefaultUserFeed(sortPoint)) {
                is Result.Success -> feedResult.data
                is Result.Error -> {
                    handleDefaultErrors(feedResult, "getFeed")
                    null
                }
            }
            // On a feed error, loading is cleared, dataState keeps its old value and restaurants
            // are never requested.
            if (feed == null) {
                _uiState.update { it.copy(isLoading = false) }
                return@launch
            }

            val result = when (val restaurantsResult = discoveryInteractor.getRestaurants(sortPoint)) {
                is Result.Success -> restaurantsResult.data
                is Result.Error -> {
                    handleDefaultErrors(restaurantsResult, "getFeed")
                    null
                }
            }
            if (result == null) {
                _uiState.update { it.copy(isLoading = false) }
                return@launch
            }

            // One resolver is shared by every restaurant list of this load.
            val resolver = RestaurantOpensAtResolver(resStorage)

            val dataState = DataState.Feed(
                userFeed = UserFeed(
                    promoRestaurants = resolver.resolve(feed.promoRestaurants),
                    banners = feed.banners,
                    recentRestaurants = resolver.resolve(feed.recentRestaurants),
                    defaultRestaurants = resolver.resolve(feed.defaultRestaurants),
                    personalizedRestaurants = resolver.resolve(feed.personalizedRestaurants),
                    dpOnboardingBanner = feed.dpOnboardingBanner,
                    order = feed.order
                ),
                restaurants = resolver.resolve(result.items),
            )

            // No previous query counts as not searching my location.
            val isSearching = searchQuery?.isSearchingMyLocation ?: false

            // Menu mode is entered only when a my-location search returns no restaurants. An empty
            // list without that search still shows the feed.
            val zeroResults = dataState.restaurants.isEmpty() && isSearching

            // A null bounds result makes the camera fall back to centering on sortPoint.
            val boundsUpdate = getAdjustedCameraBounds(
                dataState.restaurants,
                location,
                isSearchingMyLocation = isSearching
            )

            // The new UI state is built from the value read before the data state is published
            val newUiState = _uiState.value.copy(
                isLoading = false,
                isMenuMode = zeroResults,
                cameraUpdate = boundsUpdate?.let { getCameraUpdateToBounds(it) } ?: getCameraUpdateToLatLng(sortPoint)
            )

            _dataState.update { dataState }
            _uiState.update { newUiState }
        }
    }

    override fun getFeedScrollState(): FeedScrollState = feedScrollState

    override fun getHeaderState(): StateFlow<HeaderState> = headerState

    override fun getHistoryButtonState(): StateFlow<Boolean> = historyButtonState

    override fun getLastKnownLocation() {
        viewModelScope.launch {
            // The in-progress flag is set before the request starts and is not cleared here.
            setLocationRequestInProgress(true)
            locationInteractor.requestLastKnownLocation()
        }
    }

    override fun getLocation(): Flow<UserLocation> = location

    override fun getLocationLabel(userLocation: UserLocation, searchQuery: SearchQuery?): String {
        return when {
            // Map mode takes precedence over a sensor location when choosing the label.
            searchQuery?.isInMapMode == true  -> resStorage.getString(StringResources2.discovery_feed__location_map_area)
            userLocation.isSensor() -> resStorage.getString(StringResources2.discovery_feed__location_nearby)
            else -> userLocation.addressLabel
        }
    }

    override fun getRewardBannerState(): StateFlow<RewardBannerState> = rewardBannerState

    override fun getSearchQuery(): Flow<SearchQuery> = getSearchQueryFlow()

    /**
     * The mutable type is returned, so callers can emit into this flow.
     */
    override fun getShowMenuButton(): MutableSharedFlow<Unit> = showMenuButton

    override fun getStartDietaryPrefs(): MutableSharedFlow<Unit> = startDietaryPrefs

    override fun getUiState(): StateFlow<UiState> = uiState
}
