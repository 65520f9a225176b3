/*
 * Runs the discovery screen: it keeps the current SearchQuery and city, calls the discovery, user,
 * location and onboarding interactors in viewModelScope coroutines, and publishes each result
 * through a LiveData field that the UI observes. A state machine sits on top. setState exits the
 * old state and enters the new one, onEvent forwards events to the current state with this object
 * as its context, and methods here raise events themselves when the city, filters or search string
 * change. Query changes flow through updateSearchOptions, which keeps the previous query, restarts
 * the count and map search job, and compares old and new values to decide which events to raise.
 * The paged restaurant list comes from a Pager whose data source captures searchQuery,
 * cityIdForList and locationForList when it is created, so new values reach the list only after
 * loadAddressesForList invalidates the current source. setState must be called before onEvent,
 * because currentState is lateinit.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.entity.DeepLink
import com.zenvara.client.clean.data.entity.SearchHereResult
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.discovery.AllRestaurantsPage
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.discovery.UserFeed
import com.zenvara.client.clean.entity.discovery.search.FilterInfo
import com.zenvara.client.clean.entity.discovery.search.MapAreaInfo
import com.zenvara.client.clean.entity.discovery.search.SearchArea
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.entity.onboarding.BusyDistrict
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.entity.successDataOrNull
import com.zenvara.client.clean.entity.user.ReferData
import com.zenvara.client.clean.entity.user.Referral
import com.zenvara.client.clean.entity.user.User
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem
import com.zenvara.client.clean.util.AppDispatchersProvider
import com.zenvara.client.ext.toLatLng
import com.zenvara.client.core.ext.toLocation
import com.zenvara.client.utils.SingleLiveData
import com.google.android.gms.maps.model.LatLng
import com.zenvara.client.core.models.FeedItem as ListItemModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * resStorage, discoveryInteractor, filtersCountLoading, searchQuery, _searchSuggestion and the two
 * suspend update functions are internal, so other code in the module can use them through this
 * instance.
 */
class DiscoveryVM(
    private val dispatchers: AppDispatchersProvider,
    internal val resStorage: ResStorage,
    internal val discoveryInteractor: DiscoveryInteractor,
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    private val deepLinkManager: DeepLinkManager,
) : BaseViewModel(), DiscoveryVMContract, DiscoveryContext {
    /**
     * Posted by getFeed when the default feed loads successfully.
     */
    private val feed = SingleLiveData<UserFeed>()

    private val _user = MutableLiveData<User>()

    /**
     * Posted by getAddresses on success, always followed by readyToLoadHistory.
     */
    private val addresses = SingleLiveData<AllRestaurantsPage>()

    /**
     * Map results of updateRestaurantsOnSearchOrFilterForMap, kept apart from the plain address
     * load.
     */
    private val addressesForMapAfterFiltersOrSearch = SingleLiveData<AllRestaurantsPage>()

    private val readyToLoadHistory = MutableLiveData<Any>()

    private val openDrawerRequest = MutableLiveData<Boolean>()

    /**
     * Filled by getUserLocation. The posted value is null when no location was returned.
     */
    private val userLocation = SingleLiveData<Location>()

    /**
     * Posted by onClosestCityId once the city for the found location has been handled.
     */
    private val userLocationForSearch = SingleLiveData<Location>()

    /**
     * Posted when the closest city lookup returns -1 during getUserLocationForSearch.
     */
    private val cityNotFound = SingleLiveData<Any>()

    private val searchHereResult = SingleLiveData<SearchHereResult>()

    private val dialogRequested = SingleLiveData<DiscoveryDialog>()

    /**
     * Completion signal for location loading. It is posted after a loader request in
     * getUserLocation, at the end of getUserLocationForSearch, and when searchHere cancels a
     * running location job.
     */
    private val myLocationLoadingCompleted = SingleLiveData<Any>()

    private val citiesLoaded = MutableLiveData<List<City>>()

    private val userUpdated = SingleLiveData<Any>()

    private val searchQueryUpdated = MutableLiveData<SearchQuery>()

    /**
     * Holds -1 when there is no count to show: filters are still the defaults, or counting was
     * cancelled.
     */
    private val filtersCountUpdated = MutableLiveData<Int>()

    internal val filtersCountLoading = MutableLiveData<Boolean>()

    private val showMenuButton = SingleLiveData<Boolean>()

    private val titleUpdated = SingleLiveData<DiscoveryContext.Title>()

    private val autoSearchHere = SingleLiveData<Any>()

    private val moveToLocation = SingleLiveData<Location>()

    private val unauthCity = MutableLiveData<City>()

    /**
     * Set to true by updateSearchOptions for full searches and again after a successful map
     * search. Nothing in this class posts false.
     */
    private val searchOrFilterTriggered = MutableLiveData<Boolean>()

    private val _recentSearches = MutableLiveData<List<String>>()

    override val onFeed: LiveData<UserFeed> = feed

    override val onAddressesLoaded: LiveData<AllRestaurantsPage> = addresses

    override val onAddressesLoadedForMapAfterFilterOrSearch: LiveData<AllRestaurantsPage> =
        addressesForMapAfterFiltersOrSearch

    override val onReadyToLoadHistory: LiveData<Any> = readyToLoadHistory

    override val onUserLoaded: LiveData<User> = _user

    override val onOpenDrawerRequested: LiveData<Boolean> = openDrawerRequest

    override val onUserLocationLoaded: LiveData<Location> = userLocation

    override val onUserLocationForSearchLoaded: LiveData<Location> = userLocationForSearch

    override val onCityNotFound: LiveData<Any> = cityNotFound

    override val onSearchHereCompleted: LiveData<SearchHereResult> = searchHereResult

    override val onDialogRequested: LiveData<DiscoveryDialog> = dialogRequested

    override val onMyLocationLoadingCompleted: LiveData<Any> = myLocationLoadingCompleted

    override val onCitiesLoaded: LiveData<List<City>> = citiesLoaded

    override val onUserUpdated: LiveData<Any> = userUpdated

    override val onSearchOptionsUpdated: LiveData<SearchQuery> = searchQueryUpdated

    override val onFiltersCountUpdated: LiveData<Int> = filtersCountUpdated

    override val onFilterCountLoading: LiveData<Boolean> = filtersCountLoading

    override val onMenuButtonShow: LiveData<Boolean> = showMenuButton

    override val onTitleUpdated: LiveData<DiscoveryContext.Title> = titleUpdated

    override val onSearchHereAutoClicked: LiveData<Any> = autoSearchHere

    override val onMoveToLocation: LiveData<Location> = moveToLocation

    override val onUnauthCityLoaded: LiveData<City> = unauthCity

    override val onSearchOrFilterTriggered: LiveData<Boolean> = searchOrFilterTriggered

    override val recentSearches: MutableLiveData<List<String>> = _recentSearches

    /**
     * Latest source created by the Pager factory. The switchMap fields below re-subscribe to each
     * new source, so loading flags, emptiness and total count always describe the source currently
     * in use.
     */
    private val restaurantsDataSource = SingleLiveData<RestaurantsDataSource>()

    override val isRestaurantsLoadingInitial: LiveData<Boolean> =
        Transformations.switchMap(restaurantsDataSource, RestaurantsDataSource::isLoadingInitial)

    override val isRestaurantsLoadingMore: LiveData<Boolean> =
        Transformations.switchMap(restaurantsDataSource, RestaurantsDataSource::isLoadingMore)

    override val hasRestaurants: LiveData<Boolean> =
        Transformations.switchMap(restaurantsDataSource, RestaurantsDataSource::hasRestaurants)

    override val getRestaurantCount: LiveData<Int> =
        Transformations.switchMap(restaurantsDataSource, RestaurantsDataSource::getTotalAmount)

    /**
     * The factory lambda reads searchQuery and the list coordinates only when the Pager creates a
     * source, not while this property is initialized, so fields declared later are already set by
     * then.
     */
    override val restaurantsPaged = initPagedList()

    override var hasMapInteraction = false

    /**
     * Accessing this before the first setState throws, so onEvent must not run until a state has
     * been set.
     */
    private lateinit var currentState: DiscoveryState

    /**
     * On the first call there is no old state, so only onEnter runs. After that, the old state's
     * onExit always finishes before the new state is stored and entered.
     */
    override fun setState(newState: DiscoveryState) {
        if (::currentState.isInitialized) {
            Logger.info("[FSM] ${currentState::class.java.simpleName}:onExit")
            currentState.onExit(this)
        }
        currentState = newState
        Logger.info("[FSM] ${currentState::class.java.simpleName}:onEnter")
        currentState.onEnter(this)
    }

    /**
     * Events raised inside this class, such as OnUserCitySelected, OnFiltersApplied and
     * OnSearchApplied, also arrive here and are handled by whichever state is current at that
     * moment.
     */
    override fun onEvent(event: DiscoveryEvent) {
        Logger.info("[FSM] onEvent:${event::class.java.simpleName}")
        currentState.onEvent(this, event)
    }

    override var skipInitialDataEmit: Boolean = false

    /**
     * Set to the query being replaced at the start of updateSearchOptions, so the comparisons
     * there never see null.
     */
    private var prevSearchQuery: SearchQuery? = null

    /**
     * The query starts with SearchQuery defaults and is always replaced whole through copy. It is
     * read by counting, map search and each new list source.
     */
    internal var searchQuery: SearchQuery = SearchQuery()

    override val query: SearchQuery
        get() = searchQuery

    /**
     * Shared by the count and the map search launched from updateSearchOptions, so cancelling it
     * stops both.
     */
    private var countJob: Job? = null

    /**
     * Kept so a SearchComplex deep link can cancel an addresses request that is still running
     * before it applies its own search.
     */
    private var getAddressesJob: Job? = null

    /**
     * Only one location request runs at a time. getUserLocation and searchHere cancel the active
     * one.
     */
    private var locationJob: Job? = null

    /**
     * Each getSearchSuggestion call cancels the previous one, so only results for the newest query
     * get posted.
     */
    private var suggestionJob: Job? = null

    internal val _searchSuggestion = SingleLiveData<List<ListItemModel>>()
    override val searchSuggestion: LiveData<List<ListItemModel>> = _searchSuggestion

    override var city: City? = null
        set(value) {
            Logger.debug("FSM set city =$value")
            field = value
        }
        get() {
            Logger.debug("FSM get city = $field")
            return field
        }

    override var hasLocationAccess: Boolean = false

    /**
     * Set by getFeed for any cityId other than -1, whether or not the feed succeeded, and then
     * captured by the next list source.
     */
    private var cityIdForList: Int? = null

    private var locationForList: LatLng? = null

    /**
     * getAndSet makes userInteractor.init(true) run at most once for this view model, even when
     * init() is called many times.
     */
    private val isUserInitialized = AtomicBoolean(false)

    init {
        (onSearchOptionsUpdated as MutableLiveData).postValue(searchQuery)
    }

    private val referDataLoaded = SingleLiveData<ReferData>()
    private val openExternalLink = SingleLiveData<Uri>()
    private val openProfileReferral = SingleLiveData<Referral>()
    private val referralUnauth = SingleLiveData<Any>()
    private val _openMealProgram = SingleLiveData<Any>()

    override val onReferDataLoaded: SingleLiveData<ReferData> = referDataLoaded
    override val onOpenExternalLink: SingleLiveData<Uri> = openExternalLink
    override val onOpenProfileReferral: SingleLiveData<Referral> = openProfileReferral
    override val onReferralUnauth: SingleLiveData<Any> = referralUnauth

    override val openMealProgram: SingleLiveData<Any> = _openMealProgram

    private val _deeplink = SingleLiveData<BannerDeeplink>()
    override val deepLink: LiveData<BannerDeeplink> = _deeplink

    /**
     * Unauthorized users keep the city locally through unauthCityId; authorized users get the city
     * updated through userInteractor and then a user reload. getUser launches its own coroutine,
     * so onUserLoaded may fire after the OnUserCitySelected event. isLoading is set to false only
     * after the event has been handled.
     */
    override fun setNewUserCity(city: City) {
        Logger.debug("RTX getUser::setNewUserCity::outer")
        viewModelScope.launch {
            isLoading.emit(true)
            if (isUnauth()) {
                userInteractor.unauthCityId = city.id
                unauthCity.postValue(city)
                userUpdated.postValue(Any())
            } else {
                userInteractor.updateUserCityId(city.id)
                userUpdated.postValue(Any())
                Logger.debug("EFSS get user set new city")
                Logger.debug("RTX getUser::setNewUserCity::inner")
                getUser()
            }
            onEvent(
                DiscoveryEvent.OnUserCitySelected(
                    city
                )
            )
            isLoading.emit(false)
        }
    }

    /**
     * Does nothing when no city is set, when the closest city id is null, when the lookup fails,
     * or when the closest id equals the current city. Example: current city 3 and closest 7 loads
     * city 7 and passes it to setNewUserCity. A closest id of -1 also requests the location
     * dialog.
     */
    private suspend fun detectCityIfNeeded() {
        city ?: return
        val closestCityId = when (val res = locationInteractor.getClosestCityId()) {
            is Result.Success -> res.data ?: return
            is Result.Error -> {
                handleDefaultErrors(res, TAG_GET_CITY)
                return
            }
        }
        if (closestCityId == -1) {
            dialogRequested.postValue(DiscoveryDialog.Location(true))
        }
        if (city != null && city?.id == closestCityId) return
        if (city == null) return
        if (city?.id == closestCityId) return
        val newCity = when (val res = locationInteractor.getCityById(closestCityId)) {
            is Result.Success -> res.data
            is Result.Error -> {
                handleDefaultErrors(res, TAG_GET_CITY)
                null
            }
        } ?: return
        setNewUserCity(newCity)
    }

    /**
     * Returns null both for an error, after reporting it under TAG_GET_CITY, and for a successful
     * result without data.
     */
    private suspend fun getCityByIdInternal(cityId: Int): City? {
        return when (val res = locationInteractor.getCityById(cityId)) {
            is Result.Success -> res.data
            is Result.Error -> {
                handleDefaultErrors(res, TAG_GET_CITY)
                null
            }
        }
    }

    /**
     * Unlike getUser, errors are swallowed here and come back as null, so callers just stop.
     */
    private suspend fun getUserInternal(): User? {
        return when (val res = userInteractor.getUser()) {
            is Result.Success -> res.data
            is Result.Error -> null
        }
    }

    /**
     * The first load asks for 20 items and later pages for 10, starting from key 0 with no
     * placeholders. cachedIn keeps the loaded pages in viewModelScope, so new collectors reuse
     * them instead of reloading.
     */
    private fun initPagedList(): Flow<PagingData<RestaurantItem>> {
        return Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            0
        ) {
            // Each invalidation makes the Pager call this again. The new source captures the
            // current query and coordinates and is posted so the switchMap fields follow it.
            RestaurantsDataSource(
                discoveryInteractor,
                searchQuery,
                cityIdForList,
                locationForList,
            ).also {
                restaurantsDataSource.postValue(it)
            }
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Newest first, duplicates removed with the newest kept, at most 5 entries. Example: stored
     * ["b","a"] plus "a" gives ["a","b","a"], then distinct gives ["a","b"].
     */
    override fun addRecentSearch(query: String) {
        val queries = discoveryInteractor.recentSearches.toMutableList()
        queries.add(0, query)
        discoveryInteractor.recentSearches =
            queries.distinct().take(5)
    }

    /**
     * Cancelling countJob also stops a map search started by updateSearchOptions, since both share
     * that job. -1 resets the displayed count.
     */
    override fun cancelCountCalculation() {
        countJob?.cancel()
        filtersCountLoading.postValue(false)
        filtersCountUpdated.postValue(-1)
    }

    /**
     * Posting an empty suggestion list clears what the suggestion UI is showing.
     */
    override fun clearRecentSearches() {
        discoveryInteractor.recentSearches = emptyList()
        viewModelScope.launch {
            mapSearchSuggestion("", emptyList())
        }
    }

    /**
     * A cityId of -1 is ignored. Null filters are sent as FilterInfo.DEFAULT, like in the other
     * search requests.
     */
    override fun getAddresses(cityId: Int, location: LatLng?) {
        if (cityId == -1) return
        getAddressesJob =
            viewModelScope.launch {
                val res = discoveryInteractor.getAddresses(
                    cityId,
                    location,
                    searchQuery.searchString,
                    searchQuery.mapAreaInfo,
                    searchQuery.filterInfo ?: FilterInfo.DEFAULT
                )
                when (res) {
                    is Result.Success -> {
                        addresses.postValue(res.data)
                        readyToLoadHistory.postValue(Any())
                    }

                    is Result.Error -> {
                        handleDefaultErrors(res, TAG_GET_ADDRESS)
                    }
                }
            }
    }

    override fun getCities() {
        viewModelScope.launch {
            when (val res = locationInteractor.getCities()) {
                is Result.Success -> {
                    // A success without data posts nothing.
                    val cities = res.data ?: return@launch
                    citiesLoaded.postValue(cities)
                }

                is Result.Error -> {
                    handleDefaultErrors(res, TAG_GET_CITIES)
                }
            }
        }
    }

    /**
     * A cityId of -1 is ignored. The list coordinates are stored and the list reloaded even when
     * the feed request failed, so the list still follows the chosen city.
     */
    override fun getFeed(cityId: Int, location: LatLng?) {
        if (cityId == -1) return
        viewModelScope.launch {
            val isLoading = isLoading
            isLoading.emit(true)
            val res = discoveryInteractor.getDefaultUserFeed(
                cityId,
                location
            )
            when (res) {
                is Result.Success -> {
                    feed.postValue(res.data)
                }

                is Result.Error -> {
                    handleDefaultErrors(res, TAG_GET_FEED)
                }
            }
            cityIdForList = cityId
            locationForList = location
            loadAddressesForList()
            isLoading.emit(false)
        }
    }

    override fun getUnauthCityId(): Int? {
        return userInteractor.unauthCityId
    }

    /**
     * Loads every city and posts the one whose id matches the stored unauthorized city id. Nothing
     * is posted when the list is empty or no city matches.
     */
    override fun getUnauthCity() {
        viewModelScope.launch {
            when (val result = locationInteractor.getCities()) {
                is Result.Success -> {
                    val cities = result.data ?: return@launch
                    val unauthCityId = getUnauthCityId()
                    val city = cities.find { it.id == unauthCityId } ?: return@launch
                    unauthCity.postValue(city)
                }

                is Result.Error -> {
                    handleDefaultErrors(result, TAG_GET_CITIES)
                }
            }
        }
    }

    override fun getUser() {
        viewModelScope.launch {
            when (val res = userInteractor.getUser()) {
                is Result.Success -> {
                    _user.postValue(res.data)
                }

                is Result.Error -> {
                    handleDefaultErrors(res, TAG_GET_USER)
                }
            }
        }
    }

    /**
     * With a loader, the city is checked first, then a fresh location is requested and completion
     * is signalled. Without one, the last known location is posted and no completion signal is
     * sent.
     */
    override fun getUserLocation(withLoader: Boolean) {
        if (locationJob?.isActive == true) {
            locationJob?.cancel()
        }
        locationJob = viewModelScope.launch {
            try {
                val myLocation = if (withLoader) {
                    detectCityIfNeeded()
                    locationInteractor.getUserLocation()
                } else locationInteractor.getLastKnownLocation()
                userLocation.postValue(myLocation?.toLocation())
                if (withLoader) {
                    myLocationLoadingCompleted.postValue(Any())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
        }
    }

    /**
     * myLocationLoadingCompleted is posted even when no location was found or the closest city
     * lookup failed.
     */
    override fun getUserLocationForSearch() {
        viewModelScope.launch {
            val location = locationInteractor.getUserLocation()
            location?.also {
                when (val result = locationInteractor.getClosestCityId()) {
                    is Result.Success -> {
                        onClosestCityId(
                            location,
                            result.data
                        )
                    }

                    is Result.Error -> {
                        handleDefaultErrors(result, TAG_GET_USER_LOCATION_FOR_SEARCH)
                    }
                }
            }
            myLocationLoadingCompleted.postValue(Any())
        }
    }

    /**
     * For unauthorized users it returns before touching the flag, so a later call after login can
     * still run userInteractor.init.
     */
    override fun init() {
        viewModelScope.launch {
            val isUnauthorized = !userInteractor.isAuthorized()
            if (isUnauthorized) {
                return@launch
            }
            if (!isUserInitialized.getAndSet(true)) {
                userInteractor.init(true)
            }
        }
    }


    override fun isAuthorized(): Boolean {
        return userInteractor.isAuthorized()
    }

    override fun isLocationPermissionAsked(): Boolean {
        return locationInteractor.isLocationAsked
    }

    /**
     * Depends only on whether an unauthorized city id is stored, not on isAuthorized.
     * setNewUserCity and onClosestCityId branch on this.
     */
    override fun isUnauth(): Boolean {
        return userInteractor.unauthCityId != null
    }

    /**
     * Before the first source exists the value is null and nothing happens. Afterwards,
     * invalidating makes the Pager build a fresh source with the current query and coordinates.
     */
    override fun loadAddressesForList() {
        Logger.debug("RTX init loadAddressesForList::start")
        restaurantsDataSource.value?.invalidate()
    }

    /**
     * Moves the map only when the user's current city has a busy district and it differs from the
     * requested one. With no user or no district, nothing happens.
     */
    override fun moveToBusyDistrict(district: BusyDistrict) {
        viewModelScope.launch {
            val user = getUserInternal()
            val busyDistrict = user?.currentCity?.busyDistrict ?: return@launch
            if (busyDistrict != district) {
                moveToLocation.postValue(district.toLatLng().toLocation())
            }
        }
    }

    override fun moveToUserNearby() {
        viewModelScope.launch {
            if (isAuthorized()) {
                Logger.debug("RTX getUser::moveToUserNearby")
                getUser()
            } else {
                getUnauthCity()
            }
        }
    }

    override fun needUserUpdate(): Boolean {
        return userInteractor.needUserUpdate()
    }

    override fun openDrawer(open: Boolean) {
        openDrawerRequest.postValue(open)
    }

    override fun postUser(user: User) {
        _user.postValue(user)
    }

    /**
     * Maps each parsed link to one action. Profile referrals need an authorized user with referral
     * data, otherwise referralUnauth fires. Referral links with a slug load refer data, and links
     * without one surface the code as a banner. A search link with an empty query is ignored;
     * otherwise it resets filters and runs a full search. A restaurant link with no id uses 0.
     * Unrecognised links open externally.
     */
    override fun processDeepLink(url: String) {
        val parse = deepLinkManager.parse(url)
        when (parse) {
            is DeepLink.ProfileReferral -> {
                if (isAuthorized()) {
                    viewModelScope.launch {
                        val referral = userInteractor.getUser().successDataOrNull()?.referral
                        if (referral != null) {
                            openProfileReferral.postValue(referral)
                        } else {
                            referralUnauth.postValue(Any())
                        }
                    }
                } else {
                    referralUnauth.postValue(Any())
                }
            }

            is DeepLink.Referral -> {
                parse.run {
                    if (slug != null) {
                        loadReferData(code, slug)
                    } else {
                        _deeplink.postValue(BannerDeeplink.RefCode(code))
                    }
                }
            }

            is DeepLink.ProfileMealProgram -> {
                _openMealProgram.postValue(Any())
            }

            is DeepLink.Search -> {
                if (parse.query.isNotEmpty()) {
                    updateSearchOptions(
                        searchQuery.copy(
                            filterInfo = FilterInfo.DEFAULT,
                            searchString = parse.query
                        ),
                        doFullRestaurantSearch = true,
                    )
                }
            }

            is DeepLink.SearchComplex -> {
                val filters = parse.filters
                viewModelScope.launch {
                    // The search is applied only after a 1000 ms wait, and any running addresses
                    // request is cancelled first.
                    delay(1000L)
                    getAddressesJob?.cancel()
                    updateSearchOptions(
                        searchQuery.copy(
                            filterInfo = filters.filters,
                            searchString = filters.searchString ?: ""
                        ),
                        doFullRestaurantSearch = true
                    )
                }
            }

            is DeepLink.Shortener -> {
                processShortener(parse.uri)
            }
            is DeepLink.Restaurant -> {
                _deeplink.postValue(BannerDeeplink.Restaurant(parse.id ?: 0, parse.slug))
            }
            is DeepLink.None -> {
                openExternalLink.postValue(parse.uri)
            }
        }
    }

    /**
     * Cancelling an active location job also posts the completion signal, so observers waiting for
     * it are not left hanging. The search area becomes MAP only when there is no search string.
     * The query is assigned directly, so onSearchOptionsUpdated and the filter and search events
     * are not triggered. The map search runs outside countJob, so a later updateSearchOptions does
     * not cancel it.
     */
    override fun searchHere(mapAreaInfo: MapAreaInfo?) {
        if (locationJob?.isActive == true) {
            locationJob?.cancel()
            myLocationLoadingCompleted.postValue(Any())
        }
        searchQuery = if (searchQuery.searchString.isEmpty()) searchQuery.copy(searchArea = SearchArea.MAP) else searchQuery.copy(
            searchString = searchQuery.searchString
        )
        searchQuery = searchQuery.copy(
            mapAreaInfo = mapAreaInfo
        )
        viewModelScope.launch {
            updateRestaurantsOnSearchOrFilterForMap(searchQuery)
        }
    }

    private fun loadReferData(code: String, slug: String) {
        viewModelScope.launch {
            val isLoading = isLoading
            isLoading.emit(true)
            when (val result = onboardingInteractor.getReferData(code, slug)) {
                is Result.Success -> {
                    referDataLoaded.postValue(result.data)
                }

                is Result.Error -> {
                    handleDefaultErrors(result, "getReferData")
                }
            }
            isLoading.emit(false)
        }
    }

    override fun searchHereAuto() {
        autoSearchHere.postValue(Any())
    }

    override fun setLocationPermissionAsked(isAsked: Boolean) {
        locationInteractor.isLocationAsked = isAsked
    }

    /**
     * Nearby and City titles run a full search. MapArea only switches the search area, using the
     * default flags. Any other title is just posted.
     */
    override fun setTitle(title: DiscoveryContext.Title) {
        titleUpdated.postValue(title)
        if (title is DiscoveryContext.Title.Nearby) {
            updateSearchOptions(
                searchQuery.copy(searchArea = SearchArea.NEARBY),
                doFullRestaurantSearch = true
            )
        } else if (title is DiscoveryContext.Title.MapArea) {
            updateSearchOptions(searchQuery.copy(searchArea = SearchArea.MAP))
        } else if (title is DiscoveryContext.Title.City) {
            updateSearchOptions(
                searchQuery.copy(searchArea = SearchArea.CITY, city = title.city),
                doFullRestaurantSearch = true
            )
        }
    }

    override fun showMenuButton(show: Boolean) {
        showMenuButton.postValue(show)
    }

    /**
     * Every call replaces the query, posts it and cancels any count or map search still running
     * from the previous call. Inside the new job, counting runs before the map search.
     * searchOrFilterTriggered fires at once, before results arrive. Events are raised only for
     * parts that changed: a new filter with the same search string raises only OnFiltersApplied,
     * and passing an identical query raises none.
     */
    override fun updateSearchOptions(
        query: SearchQuery,
        withFiltersCount: Boolean,
        doFullRestaurantSearch: Boolean
    ) {
        prevSearchQuery = searchQuery
        searchQuery = query
        searchQueryUpdated.postValue(query)
        if (countJob?.isActive == true) {
            countJob?.cancel()
        }
        countJob = viewModelScope.launch {
            if (withFiltersCount) {
                filtersCountLoading.postValue(true)
                updateRestaurantCount()
                filtersCountLoading.postValue(false)
            }
            if (doFullRestaurantSearch) {
                updateRestaurantsOnSearchOrFilterForMap(searchQuery)
            }
        }
        if (doFullRestaurantSearch) {
            searchOrFilterTriggered.postValue(true)
        }
        if (prevSearchQuery?.filterInfo != searchQuery.filterInfo) {
            onEvent(DiscoveryEvent.OnFiltersApplied)
        }

        if (prevSearchQuery?.searchString != searchQuery.searchString) {
            onEvent(DiscoveryEvent.OnSearchApplied)
        }
    }

    override fun getSearchSuggestion(query: String) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch {
            val suggestions = discoveryInteractor.getSearchSuggestion(query).successDataOrNull()?.map {
                var title: CharSequence = it
                // Only the first occurrence is matched, and the match is case-sensitive. A
                // suggestion without the query stays a plain string.
                val i1 = it.indexOf(query)
                if (i1 != -1) {
                    // The parts around the typed query are shown in bold
                    val ssbBold = SpannableStringBuilder()
                    // Example: query "piz" in "best pizza" gives i1 5, so "best " and "za" are
                    // bold and "piz" stays plain. An empty part produces a zero-length span.
                    var start = ssbBold.length
                    ssbBold.append(it.subSequence(0, i1))
                    ssbBold.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        ssbBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssbBold.append(query)
                    start = ssbBold.length
                    ssbBold.append(it.subSequence(i1 + query.length, it.length))
                    ssbBold.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        ssbBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    title = ssbBold
                }
                SearchItem(title)
            }?.toList()
            mapSearchSuggestion(query, suggestions ?: emptyList())
        }
    }

    /**
     * Failures are ignored. Only a resolved link is posted for opening.
     */
    private fun processShortener(link: Uri) {
        viewModelScope.launch {
            when (val it = onboardingInteractor.followLink(link)) {
                is Result.Success -> openExternalLink.postValue(it.data)
                is Result.Error -> {}
            }
        }
    }

    /**
     * Posts the list from the background context given by dispatchers.
     */
    private suspend fun mapSearchSuggestion(query: String, suggestionItems: List<ListItemModel>) {
        withContext(dispatchers.bgContext) {
            _searchSuggestion.postValue(suggestionItems)
        }
    }

    /**
     * A null id does nothing. An id of -1 reports the city as not found and posts no location. For
     * unauthorized users the id is stored and the location posted without loading the city.
     * Otherwise the city is loaded and applied, and the location is posted even if loading failed.
     */
    private suspend fun onClosestCityId(
        myLocation: LatLng,
        id: Int?
    ) {
        id ?: return
        if (id == -1) {
            cityNotFound.postValue(Any())
            return
        }
        if (isUnauth()) {
            userInteractor.unauthCityId = id
            userLocationForSearch.postValue(myLocation.toLocation())
            return
        }
        val city = getCityByIdInternal(id)
        city?.also {
            setNewUserCity(it)
        }
        userLocationForSearch.postValue(myLocation.toLocation())
    }

    /**
     * Default filters post -1 without any request. It returns silently when no city id can be
     * found, and filtersCountLoading is left to the caller. The user's location is sent only when
     * hasLocationAccess is true.
     */
    internal suspend fun updateRestaurantCount() {
        if (searchQuery.filterInfo == FilterInfo.DEFAULT) {
            filtersCountUpdated.postValue(-1)
            return
        }
        val cityId = if (!isAuthorized()) {
            getUnauthCityId() ?: return
        } else {
            (getUserInternal()?.currentCity?.id ?: return)
        }
        val myLocation =
            if (hasLocationAccess) locationInteractor.getUserLocation() else null
        val res = discoveryInteractor.countRestaurants(
            cityId,
            myLocation,
            searchQuery.searchString,
            searchQuery.mapAreaInfo,
            searchQuery.filterInfo ?: FilterInfo.DEFAULT
        )
        when (res) {
            is Result.Success -> {
                filtersCountUpdated.postValue(res.data)
            }

            is Result.Error -> {
                handleDefaultErrors(res, TAG_GET_FILTER_COUNT)
            }
        }
    }

    /**
     * The parameter shadows the property. The request uses the argument, but the list source
     * rebuilt by loadAddressesForList reads the property. The list is reloaded even after an
     * error. hasRestaurants is false for errors and for empty results. The posted result carries
     * the map area's corner points when an area is set.
     */
    internal suspend fun updateRestaurantsOnSearchOrFilterForMap(searchQuery: SearchQuery) {
        val cityId = if (!isAuthorized()) {
            getUnauthCityId() ?: return
        } else getUserInternal()?.currentCity?.id ?: return
        val myLocation =
            if (hasLocationAccess) locationInteractor.getUserLocation() else null
        val res = discoveryInteractor.searchRestaurantsForMap(
            cityId,
            myLocation,
            searchQuery.searchString,
            searchQuery.mapAreaInfo,
            searchQuery.filterInfo ?: FilterInfo.DEFAULT
        )
        val hasResults = res is Result.Success
        when (res) {
            is Result.Success -> {
                addressesForMapAfterFiltersOrSearch.postValue(res.data)
                searchOrFilterTriggered.postValue(true)
            }

            is Result.Error -> {
                handleDefaultErrors(res, TAG_SEARCH_RESTS)
            }
        }
        loadAddressesForList()
        val data = (res as? Result.Success)?.data
        val hasRestaurants = if (hasResults) !data?.items.isNullOrEmpty() else false
        searchHereResult.postValue(
            SearchHereResult(
                hasRestaurants,
                searchQuery.mapAreaInfo?.nwPoint,
                searchQuery.mapAreaInfo?.sePoint
            )
        )
    }

    /**
     * Tags passed to handleDefaultErrors to identify which request failed.
     */
    companion object {
        const val TAG_GET_CITY = "getCity"
        const val TAG_GET_CITIES = "getCities"
        const val TAG_GET_ADDRESS = "getAddress"
        const val TAG_GET_USER_LOCATION_FOR_SEARCH = "getUserLocationForSearch"
        const val TAG_GET_FEED = "getFeed"
        const val TAG_GET_USER = "getUser"
        const val TAG_SEARCH_RESTS = "searchRests"
        const val TAG_GET_FILTER_COUNT = "getFilterCount"
    }
}
