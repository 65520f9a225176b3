/*
 * Declares what a discovery-screen view model offers its view: commands for search options, deep
 * links, recent searches, addresses, feed, cities, user and location, and observable outputs for
 * their results. Every command except needUserUpdate returns Unit, so callers observe the matching
 * LiveData, or the paged Flow, for outcomes instead of reading return values. skipInitialDataEmit
 * and isLocationPermissionAsked are the only mutable properties.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import android.location.Location
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import com.zenvara.client.clean.data.entity.SearchHereResult
import com.zenvara.client.clean.entity.discovery.AllRestaurantsPage
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.discovery.UserFeed
import com.zenvara.client.clean.entity.discovery.search.MapAreaInfo
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.entity.user.ReferData
import com.zenvara.client.clean.entity.user.Referral
import com.zenvara.client.clean.entity.user.User
import com.google.android.gms.maps.model.LatLng

import com.zenvara.client.core.models.FeedItem as ListItemModel

import kotlinx.coroutines.flow.Flow

interface DiscoveryVMContract {

    /**
     * Both flags default to false and match the parameters of runSearchOptionsUpdate, where
     * withFiltersCount brackets a restaurant count recalculation with filtersCountLoading and
     * doFullRestaurantSearch runs a map search on searchQuery.
     */
    fun updateSearchOptions(
            query: SearchQuery,
            withFiltersCount: Boolean = false,
            doFullRestaurantSearch: Boolean = false
    )

    fun processDeepLink(url: String)
    fun addRecentSearch(query: String)
    fun clearRecentSearches()

    fun loadAddressesForList()
    fun getAddresses(cityId: Int, location: LatLng)

    val onUserUpdated: LiveData<Any>
    val openMealProgram: LiveData<Any>
    fun postUser(user: User)

    var skipInitialDataEmit: Boolean

    val onFeed: LiveData<UserFeed>
    val onAddressesLoaded: LiveData<AllRestaurantsPage>
    val onAddressesLoadedForMapAfterFilterOrSearch: LiveData<AllRestaurantsPage>
    val onOpenProfileReferral: LiveData<Referral>
    val onOpenDrawerRequested: LiveData<Boolean>
    val onSearchOrFilterTriggered: LiveData<Boolean>
    val onSearchOptionsUpdated: LiveData<SearchQuery>
    val onDialogRequested: LiveData<DiscoveryDialog>
    val onFiltersCountUpdated: LiveData<Int>
    val getRestaurantCount: LiveData<Int>
    val onReadyToLoadHistory: LiveData<Any>

    /**
     * Same-named members of RestaurantsDataSource are referenced as HasRestaurantsProperty,
     * IsRestaurantsLoadingMoreProperty and IsRestaurantsLoadingInitialProperty.
     */
    val hasRestaurants: LiveData<Boolean>

    val isRestaurantsLoadingMore: LiveData<Boolean>

    val isRestaurantsLoadingInitial: LiveData<Boolean>
    val onFilterCountLoading: LiveData<Boolean>
    val onTitleUpdated: LiveData<DiscoveryContext.Title>

    val recentSearches: LiveData<List<String>>
    val onOpenExternalLink: LiveData<Uri>

    /**
     * Unlike the other outputs this is a Flow of PagingData, so it is collected as a paging stream
     * instead of being observed as LiveData.
     */
    val restaurantsPaged: Flow<PagingData<RestaurantItem>>
    val onMyLocationLoadingCompleted: LiveData<Any>
    val onMenuButtonShow: LiveData<Boolean>
    val deepLink: LiveData<BannerDeeplink>

    /**
     * isUnauth and isAuthorized are plain Booleans read on demand, with no change notification.
     */
    val isUnauth: Boolean

    val isAuthorized: Boolean

    val onUnauthCityLoaded: LiveData<City>

    /**
     * Nullable, so callers handle the case where no city is set.
     */
    val unauthCityId: Int?

    fun init()

    fun searchHere(mapAreaInfo: MapAreaInfo)
    val onSearchHereCompleted: LiveData<SearchHereResult>
    val onSearchHereAutoClicked: LiveData<Any>

    /**
     * Element type is FeedItem under the alias ListItemModel, the same type mapSearchSuggestion
     * assembles its list from.
     */
    val searchSuggestion: LiveData<List<ListItemModel>>
    fun getSearchSuggestion(query: String)

    val onReferDataLoaded: LiveData<ReferData>

    fun getUnauthCity()

    fun getCities()

    val onReferralUnauth: LiveData<Any>

    val onCityNotFound: LiveData<Any>
    fun cancelCountCalculation()

    var isLocationPermissionAsked: Boolean

    fun showMenuButton(show: Boolean)

    fun openDrawer(open: Boolean)

    /**
     * The only command here that returns a value directly.
     */
    fun needUserUpdate(): Boolean

    fun getFeed(cityId: Int, location: LatLng)

    val onCitiesLoaded: LiveData<List<City>>

    fun setNewUserCity(city: City)

    val onUserLoaded: LiveData<User>

    val onUserLocationLoaded: LiveData<Location>

    /**
     * Without an argument the location request runs with withLoader set to false.
     */
    fun getUserLocation(withLoader: Boolean = false)

    val onMoveToLocation: LiveData<Location>

    fun getUserLocationForSearch()

    fun getUser()

    val onUserLocationForSearchLoaded: LiveData<Location>
}
