package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.checkout.models.HeaderState
import com.zenvara.client.features.discovery.models.AnalyticsState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val discoveryAnalytics: DiscoveryAnalytics
) : BaseViewModel(), DiscoveryVMContract {

    //region Fields
    private var _isBottomSheetExpanded = false

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped, and emit suspends
     * until every active collector takes it.
     */
    private val _analyticsState = MutableSharedFlow<AnalyticsState>()
    private val _headerState = MutableStateFlow(
        HeaderState(
            type = getProperHeaderLocationState()
        )
    )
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
}
