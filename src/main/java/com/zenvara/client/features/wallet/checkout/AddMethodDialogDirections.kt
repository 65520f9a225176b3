/*
 * Hands out NavDirections by delegating each call to RestaurantNavActions; the private constructor
 * leaves only the companion functions usable.
 */
package com.zenvara.client.features.wallet.checkout

import androidx.navigation.NavDirections

import com.zenvara.client.RestaurantNavActions

class AddMethodDialogDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

    /**
     * A restaurantId of -1 is passed through unchanged when none is given.
     */
    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)
  }
}
