/*
 * Builds navigation directions for the payment-choice dialog. The private constructor leaves the
 * companion factories as the only entry points, and most of them forward to RestaurantNavActions.
 */
package com.zenvara.client.features.wallet.checkout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.ResourceIds

class ChoosePaymentDialogDirections private constructor() {
    companion object {
        fun toAddMethod(): NavDirections = ActionOnlyNavDirections(ResourceIds.to_add_method)
        /**
         * Called without an argument, the restaurant id passed on is -1.
         */
        fun navActionToCheckout(restaurantId: Int = -1): NavDirections = RestaurantNavActions.toCheckoutById(restaurantId)
        fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()
        fun navActionToUpcoming(orderId: Int, openUpcoming: Boolean = true, showNps: Boolean = false) = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)
    }
}
