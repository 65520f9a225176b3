/*
 * Defines what the restaurant info view model exposes to the dialog. It provides one observable
 * state, whose showMap flag controls back handling, and event callbacks that the dialog calls
 * after screens appear or buttons are tapped.
 */
package com.zenvara.client.features.restaurant

import kotlinx.coroutines.flow.StateFlow
import com.zenvara.client.features.restaurant.models.RestaurantInfoState

interface RestaurantInfoVMContract {
    val state: StateFlow<RestaurantInfoState>

    fun onScreenRestaurantInfoShown(restaurantName: String)
    fun onScreenRestaurantInfoMapShown(restaurantName: String)

    fun onPhoneButtonClick(restaurantName: String)
    fun onGetDirectionButtonClick(restaurantName: String)
    fun onGetDirectionButtonMapClick(restaurantName: String)
    fun onMenuScheduleExpanded(restaurantName: String)
}
