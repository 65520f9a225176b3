/*
 * Names the navigation targets reachable from the schedule screen; each function hands its
 * arguments unchanged to RestaurantNavActions, and the private constructor leaves the companion
 * functions as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class ProductScheduleFragmentDirections private constructor() {
    companion object {
        fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

        fun navActionToUpcoming(
            orderId: Int,
            openUpcoming: Boolean = true,
            showNps: Boolean = false
        ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

        /**
         * When the caller gives no id, -1 is passed through as is.
         */
        fun navActionToCheckout(
            restaurantId: Int = -1
        ): NavDirections = RestaurantNavActions.toCheckoutById(restaurantId)
    }
}
