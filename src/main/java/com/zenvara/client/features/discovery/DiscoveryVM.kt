package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.ext.distanceMeters
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.farthestCirclePoint
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.DataState
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.discovery.models.FeedScrollState
import com.zenvara.client.features.discovery.models.HistoryButtonState
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.isSensor
import com.zenvara.client.features.location.models.latLng
import com.zenvara.client.features.rewards.RewardsInteractor
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val discoveryInteractor: DiscoveryInteractor,
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    private val historyInteractor: HistoryInteractor,
    private val rewardsInteractor: RewardsInteractor,
    internal val deepLinkManager: DeepLinkManager,
    private val discoveryAnalytics: DiscoveryAnalytics,
    private val networkManager: NetworkManager,
    private val resStorage: ResStorage
) : BaseViewModel(), DiscoveryVMContract {

    private var _isBottomSheetExpanded = false
    private var isLocationRequestInProgress = false
    private var isRewardBannerScrolled = false

    private val userLocation = locationInteractor.userLocation
    override val location = locationInteractor.location

    /**
     * Replay of 1 keeps the last query for getPreviousSearchQuery.
     */
    private val _searchQuery = MutableSharedFlow<SearchQuery>(replay = 1)
    override val searchQuery = _searchQuery

    private val _headerState = MutableStateFlow(HeaderState())
    override val headerState: StateFlow<HeaderState> = _headerState

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState

    /**
     * No replay: a user emitted before the view collects is lost.
     */
    private val _user = MutableSharedFlow<User?>()
    override val user: Flow<User?> = _user

    private val _dataState = MutableStateFlow<DataState>(DataState.Initial)
    override val dataState: StateFlow<DataState> = _dataState

    private val _deeplinkState = MutableStateFlow<DeepLinkState>(DeepLinkState.None)
    override val deepLinkState: Flow<DeepLinkState> = _deeplinkState

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    override val rewardBannerState: StateFlow<RewardBannerState> = _rewardBannerState

    private val _historyButtonState = MutableStateFlow(HistoryButtonState())
    override val historyButtonState: StateFlow<HistoryButtonState> = _historyButtonState

    private val _upcomingPanelState = MutableStateFlow(UpcomingPanelState())
    override val upcomingPanelState: StateFlow<UpcomingPanelState> = _upcomingPanelState

    private var feedScrollState = FeedScrollState()

    @ConsistentCopyVisibility
    data class ScreenAnalyticsState(
        // screenSearchBegin
        val getUserStarted: Boolean = false,
        val sheetExpanded: Boolean = false,

        // screenSearchReady
        val getUserFinished: Boolean = false,
        val allowLocation: Boolean = false,
        val hasRestaurants: Boolean = false,
        val hasUpcomingOrders: Boolean = false,
        val hasRewards: Boolean = false,
    ) {
        // Upcoming orders and rewards do not gate this event; only user loading, location
        // permission and restaurants do.
        val readyForScreenLoadEvent: Boolean
            get() = getUserFinished && allowLocation && hasRestaurants
    }

    /**
     * With no replay, states emitted while nothing collects are dropped, and a late collector sees
     * only later states.
     */
    private val _analyticsState = MutableSharedFlow<ScreenAnalyticsState>(replay = 0)
    override val analyticsState: SharedFlow<ScreenAnalyticsState> = _analyticsState

    override val showMenuButton = MutableSharedFlow<String>()
    override val startDietaryPrefs = MutableSharedFlow<Unit>()

    private fun getAdjustedCameraBounds(
        restaurants: List<RestaurantItem>,
        userLocation: UserLocation?,
        isSearchingMyLocation: Boolean
    ): LatLngBounds? {
        if (userLocation == null) return null

        // Keep only restaurants within the search radius (meters)
        var restaurantsToDisplay =  restaurants.filter { item ->
            item.coordinates!!.distanceMeters(userLocation.latLng) <= 24140.2
        }
        if (restaurantsToDisplay.isEmpty()) {
            return null
        }
        // The narrower filter can empty the list after the check above; that case ends in the null
        // return at the end.
        if (isSearchingMyLocation) {
            // Narrower radius (meters) when searching around the user's own location
            restaurantsToDisplay = restaurantsToDisplay.filter { item ->
                item.coordinates!!.distanceMeters(userLocation.latLng) <= 12874.800000000001
            }
        }
        var count = 0
        val builder = LatLngBounds.builder()
        restaurantsToDisplay.forEach {
            builder.include(it.coordinates!!)
            count++
        }

        // Only a sensor-derived location pulls the user's own point into the bounds.
        if (userLocation.isSensor()) {
            // Show user location
            builder.include(userLocation.latLng)

            // Show farthest restaurantItem
            fun getRestaurantItemDistance(restaurantItem: RestaurantItem?): Float {
                // Items are ranked by the position in their distance field, not by coordinates; a
                // missing one counts as 0 meters, so that item is never picked over one with a
                // known distance.
                return restaurantItem?.distance?.latLng?.distanceMeters(
                    userLocation.latLng
                ) ?: 0f
            }

            // The chosen item's coordinates, not its distance position, are passed on; null is
            // passed when the list is empty.
            val farthestCirclePoint = farthestCirclePoint(
                center = userLocation.latLng,
                restaurantsToDisplay.maxByOrNull(::getRestaurantItemDistance)?.coordinates
            )
            if (farthestCirclePoint != null) builder.include(farthestCirclePoint)
        }

        // Zero restaurants yields null even when the user's own point was included, so the camera
        // only fits bounds that contain at least one restaurant.
        return if (count != 0) builder.build() else null
    }

    private fun getCameraUpdateToBounds(bounds: LatLngBounds?): CameraUpdate? {
        bounds ?: return null
        return CameraUpdateFactory.newLatLngBounds(bounds, BOUND_PADDING)
    }

    private fun getCameraUpdateToLatLng(latLng: LatLng?, zoomLevel: Float = 13f): CameraUpdate? {
        latLng ?: return null
        return CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
    }

    /**
     * The replay cache is checked first so that first() only runs when a value is already cached
     * and returns at once; with nothing emitted yet this returns null instead of suspending until
     * a query arrives.
     */
    private suspend fun getPreviousSearchQuery(): SearchQuery? = _searchQuery
        .replayCache.takeIf { it.isNotEmpty() }?.let { _searchQuery.first() }

    /**
     * Returns [HeaderState.Type.LocationCollapsed] or
     * [HeaderState.Type.Location]
     * based on current sheet (drawer) state
     */
    private fun getProperHeaderLocationState(): HeaderState.Type {
        // An expanded sheet maps to the collapsed location header.
        return if (_isBottomSheetExpanded) HeaderState.Type.LocationCollapsed
        else HeaderState.Type.Location
    }

    private suspend fun hasOrderOrUpcoming(): Boolean {
        val hasOrder = orderInteractor.hasOrderItems()
        // Only the first emission of upcoming orders is read; an empty flow or empty list both
        // count as no upcoming orders.
        val hasUpcoming = historyInteractor.getUpcomingOrders().firstOrNull()?.isNotEmpty() ?: false
        return hasOrder || hasUpcoming
    }

    private fun loadReferData(code: String?, id: Int?, slug: String?) {
        viewModelScope.launch {
            // The first UiState field is set to true while the referral request runs and set back
            // to false after any result.
            _uiState.update { it.copy(true) }
            // On success the deep link carries the same slug, id and code that were passed in;
            // results other than Success and Error change nothing.
            when (val referData = onboardingInteractor.getReferData(code, id, slug)) {
                is Result.Success -> _deeplinkState.emit(DeepLinkState.RestaurantRef(slug, id, code))
                is Result.Error -> handleDefaultErrors(referData, "getReferData")
                else -> Unit
            }
            _uiState.update { it.copy(false) }
        }
    }

    /**
     * Reports the referral banner click from the view model scope
     */
    private fun onDiscoveryReferralBannerClick() {
        viewModelScope.launch {
            discoveryAnalytics.onDiscoveryReferralBannerClick()
        }
    }

    companion object {
        const val TAG_GET_USER = "getUser"
        const val TAG_GET_FEED = "getFeed"
        const val TAG_SEARCH = "search"
        const val TAG_LOCATION = "location"

        /**
         * Computed once, when the companion object is initialized.
         */
        private val BOUND_PADDING = dpToPx(50)
    }
}
