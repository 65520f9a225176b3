/*
 * Supplies navigation directions for the checkout user-name dialog by handing each call straight
 * to RestaurantNavActions and returning the NavDirections it builds.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.username

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class CheckoutEnterUserNameDialogDirections private constructor() {
    companion object {

        fun navActionToUpcoming(orderId: Int, openUpcoming: Boolean = true, showNps: Boolean = false): NavDirections =
            RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

        /**
         * With no argument the id is -1; how that value is treated is up to RestaurantNavActions.
         */
        fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
            RestaurantNavActions.toCheckoutById(restaurantId)

        fun navActionDeveloper(): NavDirections =
            RestaurantNavActions.toDeveloper()

    }
}
