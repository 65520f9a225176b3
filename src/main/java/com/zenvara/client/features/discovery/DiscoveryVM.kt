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
import com.zenvara.client.core.ext.toLatLng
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
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.isInMapMode
import com.zenvara.client.features.location.models.addressLabel
import kotlinx.coroutines.flow.asStateFlow
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.isSearchingMyLocation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import android.content.Context
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.DeepLink
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.discovery.models.AnalyticsState
import com.zenvara.client.features.location.models.LocationType
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.features.analytics.BannerType
import kotlinx.coroutines.delay
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.BufferOverflow.SUSPEND
import kotlinx.coroutines.flow.asSharedFlow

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
    override var isLocationRequestInProgress: Boolean = false
    override var isRewardBannerScrolled: Boolean = false

    private val userLocation = locationInteractor.userLocation
    override val userLocationFlow: Flow<UserLocation?> = userLocation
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
    override val userFlow: Flow<User?> = _user

    private val _dataState = MutableStateFlow<DataState>(DataState.Initial)
    override val dataState: StateFlow<DataState> = _dataState

    private val _deeplinkState = MutableStateFlow<DeepLinkState>(DeepLinkState.None)
    override val deepLinkState: Flow<DeepLinkState> = _deeplinkState

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    override val rewardBannerState: StateFlow<RewardBannerState> = _rewardBannerState

    private val _historyButtonState = MutableStateFlow(HistoryButtonState())
    override val historyButtonState: StateFlow<HistoryButtonState> = _historyButtonState

    internal val _upcomingPanelState = MutableStateFlow(UpcomingPanelState())
    override val upcomingPanelState: StateFlow<UpcomingPanelState> = _upcomingPanelState

    override var feedScrollState = FeedScrollState()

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
    private val _analyticsState = MutableSharedFlow<AnalyticsState>(replay = 0)
    override val analyticsState: SharedFlow<AnalyticsState> = _analyticsState

    override val showMenuButton = MutableSharedFlow<Boolean>()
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
            val farthestCirclePoint = userLocation.latLng.farthestCirclePoint(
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
        val hasUpcoming = historyInteractor.upcomingOrders.firstOrNull()?.isNotEmpty() ?: false
        return hasOrder || hasUpcoming
    }

    private fun loadReferData(code: String, id: Int?, slug: String?) {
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

    private suspend fun searchInternal(sortPoint: LatLng) {

        // Without a previous query nothing happens, and the loading flag is left untouched.
        val searchQuery = getPreviousSearchQuery() ?: return

        val userLocation = locationInteractor.userLocation.first()

        val locationLabel = getLocationLabel(userLocation, searchQuery)

        val centerText = when {

            searchQuery.isInMapMode() -> resStorage.getString(StringResources2.search_area_map)
            userLocation?.isSensor() == true -> resStorage.getString(StringResources2.search_area_nearby)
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
                showNoResults = false,
            )
        }

        _headerState.update {
            it.copy(
                type = if (searchQuery.searchString.isNotEmpty()) HeaderState.Type.Search
                else getProperHeaderLocationState(),
                location = locationLabel ?: "",
                searchArea = centerText,
                query = searchQuery.searchString,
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
            is Result.Error -> { handleDefaultErrors(result, "search"); null }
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
            feedTitle = resultSubtitle,
            cameraUpdate =
                if (!searchQuery.isInMapMode()) {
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
            showNoResults = dataState.restaurants.isEmpty(),
        )
        _uiState.update { newUiState }
        _dataState.update { dataState }
    }


    private suspend fun updateFiltersUi(filterInfo: FilterInfo) {

        val searchQuery = getPreviousSearchQuery() ?: return

        // The stored query gets the new filter first, so later searches use it.
        _searchQuery.emit(searchQuery.copy(filterInfo = filterInfo))

        val userLocation = locationInteractor.userLocation.first()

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
                    location = userLocation?.addressLabel ?: "",
                    type = getProperHeaderLocationState()
                )
            }
        } else {
            _uiState.update {
                it.copy(filterInfo = filterInfo, showNoResults = false)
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
            it.copy(dependent = newDependent)
        }
    }

    override suspend fun collectUpcomingOrders() {

        historyInteractor.upcomingOrders.collect { upcomingOrders ->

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
                _rewardBannerState.update { it.copy(showInFeed = false, showFloating = false) }
                return@launch
            }
            val miniBannerData = rewardsInteractor.getMiniBannerData().successDataOrNull()
            // When there is no banner data, the previous banner state is kept and
            // updateHistoryButtonDependent() is skipped.
            if (miniBannerData != null) {
                _rewardBannerState.update {
                    it.copy(
                        showInFeed = true,
                        showFloating = when {
                            // With an order or upcoming item, the banner starts unscrolled
                            // whatever the stored scroll flag says.
                            hasOrderOrUpcoming() -> false
                            else -> isRewardBannerScrolled
                        },
                        data = miniBannerData
                    )
                }
            } else return@launch

            updateHistoryButtonDependent()
        }
    }

    override fun getFeed(sortPoint: LatLng) {
        viewModelScope.launch {
            // Menu mode is cleared at the start of each load and only set again below on zero
            // results.
            _uiState.update { it.copy(isLoading = true, showNoResults = false) }
            // This reads a single location value and suspends until one is emitted.
            val location = locationInteractor.userLocation.first()

            val searchQuery = getPreviousSearchQuery()

            _headerState.update {
                val locationLabel = getLocationLabel(
                    userLocation = location,
                    searchQuery = getPreviousSearchQuery() ?: SearchQuery(sortPoint)
                )
                it.copy(location = locationLabel ?: "")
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
                feed = UserFeed(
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
            val isSearching = searchQuery?.isSearchingMyLocation() ?: false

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
                showNoResults = zeroResults,
                cameraUpdate = boundsUpdate?.let { getCameraUpdateToBounds(it) } ?: getCameraUpdateToLatLng(sortPoint)
            )

            _dataState.update { dataState }
            _uiState.update { newUiState }
        }
    }

    override fun getLastKnownLocation() {
        viewModelScope.launch {
            // The in-progress flag is set before the request starts and is not cleared here.
            isLocationRequestInProgress = true
            locationInteractor.requestLastKnownLocation()
        }
    }

    override fun getLocationLabel(userLocation: UserLocation?, searchQuery: SearchQuery): String? {
        return when {
            // Map mode takes precedence over a sensor location when choosing the label.
            searchQuery.isInMapMode()  -> resStorage.getString(StringResources2.discovery_feed__location_map_area)
            userLocation?.isSensor() == true -> resStorage.getString(StringResources2.discovery_feed__location_nearby)
            else -> userLocation?.addressLabel
        }
    }

    /**
     * Each call starts new collectors in viewModelScope, so calling it twice doubles every
     * collection.
     */
    override fun init(context: Context) {
        getUser()
        getUserLocation()
        getLastKnownLocation()

        // On the GPS branch this waits until the first non-null position arrives, however long
        // that takes.
        viewModelScope.launch {
            // The initial query is sent only if none has been emitted before, so a query already
            // made is not replaced by a location lookup.
            if (_searchQuery.replayCache.isEmpty()) {
                // Если нет GPS - достаём предыдущую геолокацию и
                // делаем первоначальный запрос
                val latLng = if (!context.isLocationEnabled()) {
                    // With no stored location this is null, and the first query is sent without
                    // coordinates.
                    userLocationFlow.firstOrNull()?.latLng

                } else {
                    // Пытаемся получить текущую геолокацию устройства
                    val position = location.filterNotNull().take(1).first().toLatLng()

                    // A failed geocode leaves the stored user location unchanged, but the raw
                    // sensor position is still used for the query.
                    locationInteractor.getGeoLocation(position).successDataOrNull()?.let {
                        locationInteractor.setUserLocation(UserLocation(LocationType.SENSOR, it))
                    }

                    position
                }

                _searchQuery.emit(SearchQuery(latLng))
            }
        }


        // Null queries are dropped, and queries that come within 300 ms of each other collapse to
        // the last one.
        viewModelScope.launch {
            _searchQuery
                .filterNotNull()
                .debounce(300)
                .collect { onSearchQuery(it) }
        }


        viewModelScope.launch {
            historyInteractor.status.collect { onPubNubStatus(it) }
        }
        viewModelScope.launch {
            collectUpcomingOrders()
        }

        viewModelScope.launch {
            orderInteractor.hasOrder.collect { onUpcomingOrdersFlag(it) }
        }
    }

    override fun initUser() {
        viewModelScope.launch {
            userInteractor.init()
        }
    }

    override val isAuthorized: Boolean get() = userInteractor.isAuthorized()

    override suspend fun isLocationPermissionsAsked(): Boolean {
        return locationInteractor.isLocationPermissionsAsked()
    }

    override suspend fun handleAuthType(authType: AuthType) {
        // Auth types without a branch here are ignored.
        when (authType) {
            is AuthType.ToCheckout -> {
                _deeplinkState.emit(DeepLinkState.Checkout(authType.id))
            }

            AuthType.OpenReferralProgram -> {
                // If the user cannot be loaded, no referral deeplink is emitted.
                val user = userInteractor.getUser().successDataOrNull() ?: return
                _deeplinkState.emit(DeepLinkState.ProfileReferral(user))
            }

            is AuthType.OpenRewardProgram -> {
                _deeplinkState.emit(DeepLinkState.RewardProgram(authType.withBubble, authType.bubbleData))
            }

            else -> Unit
        }
    }

    override fun onBannerClick(banner: BannerItem) {
        viewModelScope.launch {
            _analyticsState.emit(AnalyticsState.BannerClicked(banner.title))
            // The click is tracked before the destination check, so banners with no destination
            // are still counted.
            val destination = banner.destination ?: return@launch
            val deeplink = deepLinkManager.parse(destination)
            // A referral banner gets its extra handling and is then processed like any other
            // deeplink.
            if (deeplink is DeepLink.ProfileReferral) {
            onDiscoveryReferralBannerClick()
        }
        processDeepLink(destination)
    }
    }

    //endregion

    override fun onBannerShown(banner: BannerItem) {
        viewModelScope.launch { _analyticsState.emit(AnalyticsState.BannerShown(banner.title)) }
    }

    override fun onBottomSheetExpanded(isExpanded: Boolean) {
        _isBottomSheetExpanded = isExpanded
        viewModelScope.launch {
            // Refresh the header location type unless the header shows search
            do {
                // Read-copy-compareAndSet retries when another update replaces the state between
                // the read and the write, so that update is not overwritten. A Search header is
                // left unchanged.
                val oldValue = _headerState.value
                if (oldValue.type == HeaderState.Type.Search) break
                val newVal = oldValue.copy(type = getProperHeaderLocationState())
            } while (!_headerState.compareAndSet(oldValue, newVal))
        }
    }

    override fun onCartClick() {
        viewModelScope.launch {
            // The cart event is sent only when there is an order and its restaurant lookup
            // succeeds; otherwise nothing is emitted.
            val order = orderInteractor.getOrder() ?: return@launch
            val rest =
                restaurantInteractor.getRestaurant(order.restaurantId).successDataOrNull()
                    ?: return@launch
            _analyticsState.emit(AnalyticsState.CartClicked(rest.title))
        }
    }

    override fun onDealsClick() {
        viewModelScope.launch {
            // Without a previous search query, the filters are left unchanged.
            val sq = getPreviousSearchQuery() ?: return@launch
            // Flips the deals flag on the last query's filters.
            val fi = sq.filterInfo.copy(deals = !sq.filterInfo.deals)
            updateFiltersUi(fi)
        }
    }

    override fun onDietaryRemove(dietary: DietaryPref) {
        viewModelScope.launch {
            val sq = getPreviousSearchQuery() ?: return@launch
            val fi = sq.filterInfo
            val mutableList = fi.dietaryPrefs.toMutableList()
            // Toggles the preference: removes it when present, otherwise adds it.
            if (fi.dietaryPrefs.contains(dietary)) mutableList.remove(dietary)
            else mutableList.add(dietary)
            val newFi = fi.copy(dietaryPrefs = mutableList.toList())
            updateFiltersUi(newFi)
        }
    }

    override fun onDiscoveryDefaultOpenOrFeedStateChanged(feedState: FeedState) {
        viewModelScope.launch {
            discoveryAnalytics.onDiscoveryDefaultOpenOrFeedStateChanged(feedState)
        }
    }

    override fun onDiscoveryTopReferralButtonClick() {
        viewModelScope.launch {
            discoveryAnalytics.onDiscoveryTopReferralButtonClick()
        }
    }

    override fun onFeedBannerClick(feedState: FeedState, bannerType: String) {
        viewModelScope.launch {
            discoveryAnalytics.onFeedBannerClick(feedState, bannerType)
        }
    }

    override fun onFeedBannerShown(feedState: FeedState, bannerType: String) {
        viewModelScope.launch {
            discoveryAnalytics.onFeedBannerShown(feedState, bannerType)
        }
    }

    override fun onFiltersButtonClick(feedState: FeedState) {
        viewModelScope.launch {
            discoveryAnalytics.onFiltersButtonClick(feedState = feedState)
        }
    }

    override fun onFiltersClear() {
        viewModelScope.launch {
            // With no earlier search query there is nothing to reset, so the click is ignored.
            val query = getPreviousSearchQuery() ?: return@launch
            // The reset query is emitted before the filter UI is redrawn with the same defaults.
            _searchQuery.emit(query.copy(filterInfo = FilterInfo.DEFAULT))
            updateFiltersUi(filterInfo = FilterInfo.DEFAULT)
        }
    }

    override fun onForYouClick() {
        viewModelScope.launch {
            val user = userInteractor.getUser().successDataOrNull<User>()
            // A failed user fetch counts as not onboarded, so both send the user to dietary
            // preferences, and the For You filter stays unchanged.
            if (user == null || !user.isDietaryPrefsOnboarded) {
                startDietaryPrefs.emit(Unit)
                return@launch
            }

            val query = getPreviousSearchQuery() ?: return@launch
            // Flips only forYou; openNow and the price rates keep their current values.
            val filterInfo = query.filterInfo.copy(forYou = !query.filterInfo.forYou)
            updateFiltersUi(filterInfo = filterInfo)
        }
    }

    override fun onLocationButtonClick() {
        viewModelScope.launch {
            discoveryAnalytics.onLocationButtonClick()
        }
    }

    override fun onOpenNowClick() {
        viewModelScope.launch {
            val query = getPreviousSearchQuery() ?: return@launch
            val filterInfo = query.filterInfo.copy(openNow = !query.filterInfo.openNow)
            updateFiltersUi(filterInfo = filterInfo)
        }
    }

    override fun onPriceRateRemove(rate: PriceRate) {
        viewModelScope.launch {
            val query = getPreviousSearchQuery() ?: return@launch
            val priceRates = query.filterInfo.priceRates.toMutableList()
            // Toggles rather than only removing: a rate already in the list is dropped, and one
            // not in it is added.
            if (priceRates.contains(rate)) priceRates.remove(rate) else priceRates.add(rate)

            val filterInfo = query.filterInfo.copy(priceRates = priceRates.toList())
            updateFiltersUi(filterInfo = filterInfo)
        }
    }

    override fun onRateAppClick() {
        viewModelScope.launch {
            discoveryAnalytics.onRateAppClick()
        }
    }

    override fun onRestaurantClick(restaurantName: String) {
        viewModelScope.launch {
            discoveryAnalytics.onRestaurantClick(restaurantName = restaurantName)
        }
    }

    override fun onRewardBannerClick(ordersCount: Int) {
        viewModelScope.launch {
            // Only exactly zero orders counts as a new user; any other count is reported as an old
            // user.
            val bannerType = if (ordersCount == 0) BannerType.NEW_USER else BannerType.OLD_USER
            discoveryAnalytics.onRewardBannerClick(bannerType = bannerType)
        }
    }

    override fun onSideMenuOpened() {
        // Analytics calls run on viewModelScope, so pending ones are cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            discoveryAnalytics.onSideMenuOpened()
        }
    }

    override fun onSearchButtonClick(feedState: FeedState) {
        viewModelScope.launch {
            discoveryAnalytics.onSearchButtonClick(feedState)
        }
    }

    override fun onViewOrderClick(feedState: FeedState, restaurantName: String) {
        viewModelScope.launch {
            discoveryAnalytics.onViewOrderClick(feedState, restaurantName)
        }
    }

    override fun onSideMenuClick(feedState: FeedState) {
        viewModelScope.launch {
            discoveryAnalytics.onSideMenuClick(feedState)
        }
    }

    override fun onScreenAboutShown() {
        viewModelScope.launch {
            discoveryAnalytics.onScreenAboutShown()
        }
    }

    override fun onRewardBannerShown(ordersCount: Int) {
        viewModelScope.launch {
            // Exactly zero orders maps to NEW_USER; any other count, including negative, maps to
            // OLD_USER.
            val bannerType = if (ordersCount == 0) BannerType.NEW_USER else BannerType.OLD_USER
            discoveryAnalytics.onRewardBannerShown(bannerType)
        }
    }

    override fun onRewardPopupShown(ordersCount: Int) {
        viewModelScope.launch {
            val bannerType = if (ordersCount == 0) BannerType.NEW_USER else BannerType.OLD_USER
            discoveryAnalytics.onRewardPopupShown(bannerType)
        }
    }

    // ==================== Reward Banner ====================

    override fun onRewardBannerClosed() {
        viewModelScope.launch {
            InMemorySettings.isDiscoveryRewardBannerShown = true
            // Closing resets the banner to its default state
            _rewardBannerState.update { RewardBannerState() }
            // This runs after the reset in the same coroutine, so any banner state it reads is
            // already the default one.
            updateHistoryButtonDependent()
        }
    }

    override fun onRewardBannerScrolled(isScrolledBy: Boolean) {
        viewModelScope.launch {
            // This receives the raw scroll flag before the checks below, so it can differ from the
            // isScrolled value stored in the state.
            isRewardBannerScrolled = isScrolledBy
            // Orders are only looked up when the banner is in the feed and scrolled
            val isScrolled = _rewardBannerState.value.showInFeed && isScrolledBy && !hasOrderOrUpcoming()
            // Only the computed flag is written. It is true only when the banner shows in the
            // feed, the user scrolled, and there is no order or upcoming order; other state fields
            // are kept by copy.
            _rewardBannerState.update { it.copy(showFloating = isScrolled) }
            updateHistoryButtonDependent()
        }
    }


    override fun processDeepLink(url: String) {
        // Each call starts its own coroutine in viewModelScope, so overlapping links can emit out
        // of order, and work still pending stops when the view model is cleared.
        viewModelScope.launch {
            when (val deeplink = deepLinkManager.parse(url)) {
                is DeepLink.ProfileReferral -> {
                    // Read before the auth check so both unauthorized outcomes carry the same
                    // location flag.
                    val hasLocation = userLocation.first() != null
                    if (isAuthorized) {
                        // An authorized user whose fetch fails is still routed as unauthorized.
                        userInteractor.getUser().successDataOrNull()?.let {
                            _deeplinkState.emit(DeepLinkState.ProfileReferral(it))
                        }
                            ?: _deeplinkState.emit(DeepLinkState.ReferralUnauth(hasLocation))
                    } else {
                        _deeplinkState.emit(DeepLinkState.ReferralUnauth(hasLocation))
                    }
                }
                is DeepLink.Referral -> {
                    // With neither id nor slug there is nothing to load, so only the code is
                    // passed on.
                    if (deeplink.id == null && deeplink.slug == null) {
                        _deeplinkState.emit(DeepLinkState.RefCode(deeplink.code))
                    } else {
                        loadReferData(deeplink.code, deeplink.id, deeplink.slug)
                    }
                }
                is DeepLink.ProfileMealProgram ->
                    _deeplinkState.emit(DeepLinkState.ProfileMealProgram)
                is DeepLink.ProfileRewardProgram -> {
                    if (isAuthorized) {
                        // As with the referral branch, a failed user fetch falls back to the
                        // unauthorized state.
                        userInteractor.getUser().successDataOrNull()?.let {
                            _deeplinkState.emit(DeepLinkState.RewardProgram())
                        }
                            ?: _deeplinkState.emit(DeepLinkState.RewardProgramUnauth)
                    } else {
                        _deeplinkState.emit(DeepLinkState.RewardProgramUnauth)
                    }
                }
                is DeepLink.Search -> {
                    // An empty query emits nothing. Otherwise filters reset to default and only
                    // the previous position is kept.
                    if (deeplink.query.isNotEmpty()) {
                        val prev = getPreviousSearchQuery()
                        val q = SearchQuery(
                            latLng = prev?.latLng,
                            filterInfo = FilterInfo.DEFAULT,
                            searchString = deeplink.query
                        )
                        _searchQuery.emit(q)
                    }
                }
                is DeepLink.SearchComplex -> {
                    val req = deeplink.filters
                    delay(300L)
                    val prev = getPreviousSearchQuery()
                    (req.sortPoint?.let { locationInteractor.getGeoLocation(it).successDataOrNull() })?.let {
                        // Runs only when sortPoint is set and geocoding it succeeds. Otherwise the
                        // stored location is left unchanged.
                        locationInteractor.setUserLocation(UserLocation(LocationType.GEOCODE, it))
                    }
                    // Missing fields fall back to the previous position, default filters and an
                    // empty search string.
                    _searchQuery.emit(SearchQuery(
                        latLng = req.sortPoint ?: prev?.latLng,
                        filterInfo = req.filters ?: FilterInfo.DEFAULT,
                        searchString = req.searchString ?: ""
                    ))
                }
                is DeepLink.Shortener -> {
                    // If following the link fails, no state is emitted.
                    onboardingInteractor.followLink(deeplink.uri).successDataOrNull()?.let {
                        _deeplinkState.emit(DeepLinkState.ExternalLink(it))
                    }
                }
                is DeepLink.Restaurant -> {
                    // A missing id becomes 0, and the slug is passed through as given.
                    _deeplinkState.emit(DeepLinkState.Restaurant(deeplink.id ?: 0, deeplink.slug))
                }
                is DeepLink.None ->
                    _deeplinkState.emit(DeepLinkState.ExternalLink(deeplink.uri))
                else -> Unit
            }
        }
    }

    override fun reloadUpcomingOrders() {
        viewModelScope.launch {
            historyInteractor.getUpcomingOrders()
        }
    }

    override fun requestLocation() {
        viewModelScope.launch {
            if (!networkManager.isOnline()) {
                noInternetConnection.emit("location")
            } else {
                isLocationRequestInProgress = true
                locationInteractor.requestLocation()
            }
        }
    }

    override fun resetSearch() {
        viewModelScope.launch {
            val location = userLocationFlow.filterNotNull().first().latLng
            _searchQuery.emit(SearchQuery(latLng = location))
            _uiState.update {
                it.copy(
                    isLoading = true,
                    filterInfo = FilterInfo.DEFAULT,
                )
            }
            _headerState.update {
                it.copy(
                    type = getProperHeaderLocationState(),
                    searchArea = "",
                    query = "",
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
                latLng = latLng,
                isMyLocation = false,
                mapAreaInfo = mapAreaInfo
            ) ?: SearchQuery(latLng, mapAreaInfo = mapAreaInfo)
            setSearchQuery(searchQuery)

            val cuisines = mutableListOf<String>().apply {
                with(searchQuery.filterInfo) {
                    if (forYou) add("for you")
                    if (deals) add("deals")
                    if (openNow) add("open now")
                    addAll(dietaryPrefs.map(DietaryPref::jsonName))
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
                latLng = latLng,
                isMyLocation = true,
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

    override fun setSearchQuery(searchQuery: SearchQuery) {
        viewModelScope.launch {
            val previousLatLng = getPreviousSearchQuery()?.latLng

            // This is null when no location is known yet, and getLocationLabel receives it as is.
            val location = locationInteractor.userLocation.firstOrNull()

            _uiState.update { currentState ->
                currentState.copy(
                    filterInfo = searchQuery.filterInfo,
                    cameraUpdate = if (searchQuery.latLng != previousLatLng && !searchQuery.isInMapMode()) {
                        getCameraUpdateToLatLng(searchQuery.latLng)
                    } else {
                        null
                    }
                )
            }

            _headerState.update {
                it.copy(
                    type = if (searchQuery.searchString.isEmpty()) getProperHeaderLocationState() else HeaderState.Type.Search,
                    location = getLocationLabel(location, searchQuery) ?: "",
                    query = searchQuery.searchString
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
            isLocationRequestInProgress = false
        }
    }

    override fun updateBottomButtonsVisibility(isVisible: Boolean) {
        viewModelScope.launch {
            _historyButtonState.update { it.copy(isVisibleInFeed = isVisible) }
        }
    }

    override fun getUser() {
        viewModelScope.launch {
            // Unauthorized users trigger no request, and the loading flag stays untouched.
            if (userInteractor.isAuthorized().not()) return@launch
            _uiState.update { it.copy(isLoading = true) }
            when (val result = userInteractor.getUser()) {
                is Result.Success -> {
                    _user.emit(result.data)
                }
                is Result.Error -> {
                    handleDefaultErrors(result, "getUser")
                }
            }
            // The flag is cleared after both success and error.
            _uiState.update { it.copy(isLoading = false) }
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

    override fun refreshSearchQuery() {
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
