package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.features.analytics.BannerType
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.discovery.models.RewardBannerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val discoveryAnalytics: DiscoveryAnalytics,
) : BaseViewModel(), DiscoveryVMContract {

    // Reward Banner state
    private val _rewardBannerState = MutableStateFlow(RewardBannerState())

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
            InMemorySettings.setDiscoveryRewardBannerShown(true)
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
            setRewardBannerScrolled(isScrolledBy)
            // Orders are only looked up when the banner is in the feed and scrolled
            val isScrolled = _rewardBannerState.value.showInFeed && isScrolledBy && !hasOrderOrUpcoming()
            // Only the computed flag is written. It is true only when the banner shows in the
            // feed, the user scrolled, and there is no order or upcoming order; other state fields
            // are kept by copy.
            _rewardBannerState.update { it.copy(isScrolled = isScrolled) }
            updateHistoryButtonDependent()
        }
    }

}
