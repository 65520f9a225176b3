/*
 * Provides the navigation directions that the custom tip dialog can take. Each one hands its
 * arguments straight to RestaurantNavActions, and the defaults for those arguments are supplied
 * here.
 */
package com.zenvara.client.clean.presentation.dialog.checkout

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

public class CustomTipDialogDirections private constructor() {
  public companion object {
    public fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

    /**
     * If no id is given, -1 is passed through to toCheckoutById.
     */
    public fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    public fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()
  }
}
