/*
 * Builds the navigation actions that leave the selector screen, each delegating to
 * RestaurantNavActions. Checkout defaults restaurantId to -1; upcoming defaults openUpcoming to
 * true and showNps to false.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class SelectorFragmentDirections private constructor() {
  companion object {
    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()
  }
}
