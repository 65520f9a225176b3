package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.analytics.BannerType
import com.zenvara.client.features.analytics.FeedState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DiscoveryVM : BaseViewModel(),
    DiscoveryVMContract {
    private lateinit var _searchQuery: MutableSharedFlow<SearchQuery?>
    private lateinit var discoveryAnalytics: DiscoveryAnalytics
    lateinit var startDietaryPrefs: MutableSharedFlow<Boolean>
        private set
    private lateinit var user: Flow<User?>
    private lateinit var userInteractor: UserInteractor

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
                startDietaryPrefs.emit(value = true)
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

    companion object
}
