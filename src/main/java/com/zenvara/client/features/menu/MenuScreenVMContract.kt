/*
 * Declares what a menu screen's view model exposes: button state as LiveData, and panel and
 * reward-banner states as StateFlows, which always hold a current value. The plain functions
 * recompute these from a restaurant and its menus, and the contract fixes no call order.
 */
package com.zenvara.client.features.menu

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.features.restaurant.models.UnavailablePanelState
import kotlinx.coroutines.flow.StateFlow

interface MenuScreenVMContract {
    val menuButton: LiveData<MenuButtonState>
    val unavailablePanelState: StateFlow<UnavailablePanelState>
    val upcomingPanelState: StateFlow<UpcomingPanelState>
    val rewardBannerState: StateFlow<RewardBannerState>

    /**
     * Suspending, so callers need a coroutine scope.
     */
    suspend fun collectUpcomingOrders()

    fun checkMenuButtonState(restaurant: Restaurant, isMenuAvailable: Boolean)
    fun checkRestaurantAvailability(restaurant: Restaurant, menu: Menu)
    fun fetchRewardMiniBannerData(restaurant: Restaurant, menus: List<Menu>)
    fun onRewardBannerScrolled(isScrolled: Boolean)
    fun onRewardBannerClosed()
}
