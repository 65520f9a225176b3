/*
 * Declares what the discovery screen expects from its view model: user and location data as Flows,
 * screen state as StateFlows, one-off signals as shared flows, and handlers for search, filters,
 * banners, upcoming orders, deep links and analytics events. Members marked suspend must be called
 * from a coroutine. The interface fixes only signatures; the work each handler does and any order
 * of calls belong to the implementing class.
 */
package com.zenvara.client.features.discovery

import android.content.Context

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.discovery.models.FeedScrollState
import com.zenvara.client.features.location.models.UserLocation
import com.google.android.gms.maps.model.LatLng

import android.location.Location
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.AnalyticsState
import com.zenvara.client.features.discovery.models.DataState
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.discovery.models.HistoryButtonState
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UiState
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DiscoveryVMContract : BaseVMContract {

    /**
     * User Flow
     */
    val isAuthorized: Boolean

    /**
     * The element type is nullable, so collectors must handle a missing user.
     */
    val userFlow: Flow<User?>

    fun initUser()

    fun getUser()

    /**
     * Suspends, so it must run in a coroutine, unlike initUser and getUser.
     */
    suspend fun handleAuthType(authType: AuthType)

    /**
     * Location Flow
     */
    var isLocationRequestInProgress: Boolean

    /**
     * Both location flows carry nullable values, so collectors must handle null.
     */
    val userLocationFlow: Flow<UserLocation?>

    val location: Flow<Location?>

    fun getUserLocation()

    /**
     * Returns a nullable label, so callers need a fallback when none is produced.
     */
    fun getLocationLabel(userLocation: UserLocation?, searchQuery: SearchQuery): String?

    fun requestLocation()

    fun stopLocationUpdates()

    fun search(sortPoint: LatLng)

    /**
     * Ui State
     */
    val uiState: StateFlow<UiState>

    /**
     * As StateFlows, these always hold a current value that each new collector receives at once.
     */
    val headerState: StateFlow<HeaderState>

    val dataState: StateFlow<DataState>

    /**
     * Exposed as MutableSharedFlow, so any holder of the interface can emit into it as well as
     * collect.
     */
    val showMenuButton: MutableSharedFlow<Boolean>

    val historyButtonState: StateFlow<HistoryButtonState>

    fun onLocationButtonClick()

    fun onDealsClick()

    /**
     * Declared var, so callers can both read and replace it.
     */
    var feedScrollState: FeedScrollState

    /**
     * Search Query
     */
    val startDietaryPrefs: MutableSharedFlow<Unit>

    val searchQuery: Flow<SearchQuery>

    fun setSearchQuery(searchQuery: SearchQuery)

    fun refreshSearchQuery()

    fun getFeed(sortPoint: LatLng)

    fun searchMyLocation(latLng: LatLng)

    fun resetSearch()

    fun onDietaryRemove(dietary: DietaryPref)

    fun onPriceRateRemove(rate: PriceRate)

    fun onFiltersClear()

    fun searchMapArea(latLng: LatLng, mapAreaInfo: MapAreaInfo)

    /**
     * Reward Banner State
     */
    fun fetchRewardMiniBannerData()

    val rewardBannerState: StateFlow<RewardBannerState>

    var isRewardBannerScrolled: Boolean

    /**
     * Events
     */
    val analyticsState: SharedFlow<AnalyticsState>

    /**
     * Overloaded: this form takes no FeedState and the next takes one, as with onDealsClick and
     * onRewardBannerClosed.
     */
    fun onOpenNowClick()

    fun onSearchButtonClick(feedState: FeedState)

    fun onFiltersButtonClick(feedState: FeedState)

    fun onViewOrderClick(feedState: FeedState, restaurantName: String)

    fun onOpenNowClick(feedState: FeedState)

    fun onRateAppClick()

    fun onDealsClick(feedState: FeedState)

    fun onRestaurantClick(restaurantName: String)

    fun onCartClick()

    fun onBottomSheetExpanded(isExpanded: Boolean)

    fun onRewardBannerClick(ordersCount: Int)

    fun onRewardBannerShown(ordersCount: Int)

    fun onRewardBannerClosed()

    fun onRewardBannerClosed(ordersCount: Int)

    fun onRewardBannerScrolled(isScrolledBy: Boolean)

    fun onRewardPopupShown(ordersCount: Int)

    fun onFeedBannerShown(feedState: FeedState, bannerType: String)

    fun onFeedBannerClick(feedState: FeedState, bannerType: String)

    fun onScreenAboutShown()

    fun onSideMenuClick(feedState: FeedState)

    fun onSideMenuOpened()

    fun getLastKnownLocation()

    /**
     * Suspends, while its counterpart setLocationPermissionsAsked does not.
     */
    suspend fun isLocationPermissionsAsked(): Boolean

    fun setLocationPermissionsAsked()

    /**
     * Upcoming Orders
     */
    val upcomingPanelState: StateFlow<UpcomingPanelState>

    /**
     * collectUpcomingOrders suspends, while reloadUpcomingOrders does not; the push status handler
     * in this package calls the latter.
     */
    suspend fun collectUpcomingOrders()

    fun reloadUpcomingOrders()

    /**
     * Deep Links
     */
    val deepLinkState: Flow<DeepLinkState>

    fun processDeepLink(url: String)

    fun deepLinkConsumed()

    fun onDiscoveryDefaultOpenOrFeedStateChanged(feedState: FeedState)

    fun onDiscoveryTopReferralButtonClick()


    fun onForYouClick()

    /**
     * Banners
     */
    fun onBannerShown(banner: BannerItem)

    fun onBannerClick(banner: BannerItem)

    fun updateBottomButtonsVisibility(isVisible: Boolean)

    fun init(context: Context)
}
