/*
 * Exposes three navigation targets from the dish note dialog, each passing its arguments unchanged
 * to RestaurantNavActions. The private constructor leaves the companion functions as the only way
 * in.
 */
package com.zenvara.client.clean.presentation.dialog.restaurant

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class DishNoteDialogDirections private constructor() {

    companion object {

        fun navActionDeveloper(): NavDirections {
            return RestaurantNavActions.toDeveloper()
        }

        /**
         * When the caller gives no restaurantId, -1 is forwarded as it is.
         */
        fun navActionToCheckout(restaurantId: Int = -1): NavDirections {
            return RestaurantNavActions.toCheckoutById(restaurantId)
        }

        fun navActionToUpcoming(orderId: Int, openUpcoming: Boolean = true, showNps: Boolean = false): NavDirections {
            return RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)
        }
    }
}
