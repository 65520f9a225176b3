/*
 * Provides the navigation actions available from the covers screen, each delegating to
 * RestaurantNavActions and filling in default argument values.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class RestaurantCoversFragmentDirections private constructor() {
	companion object {
		/**
		 * When no id is given, -1 is passed on to toCheckoutById.
		 */
		fun navActionToCheckout(restaurantId: Int = -1): NavDirections  =
				RestaurantNavActions.toCheckoutById(restaurantId)

		fun navActionToUpcoming(
			orderId: Int,
			openUpcoming: Boolean = true,
			showNps: Boolean = false,
			): NavDirections =
					RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

		fun navActionDeveloper(): NavDirections  = RestaurantNavActions.toDeveloper()
	}
}
