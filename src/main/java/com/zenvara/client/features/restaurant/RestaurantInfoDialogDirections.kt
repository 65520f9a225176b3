/*
 * Exposes the navigation actions reachable from the restaurant info dialog, and each one delegates
 * to RestaurantNavActions. The private constructor leaves the companion functions as the only
 * entry point.
 */
package com.zenvara.client.features.restaurant

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

internal class RestaurantInfoDialogDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

    /**
     * The default of -1 is passed unchanged to toCheckoutById.
     */
    public fun navActionToCheckout(restaurantId: Int = -1): NavDirections = RestaurantNavActions.toCheckoutById(restaurantId)

    public fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false,
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)
  }
}
