/*
 * Gives this screen's navigation actions by delegating to the shared AppNavDirections actions; the
 * upcoming action requires orderId and defaults openUpcoming to true and showNps to false.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.navigation.NavDirections
import com.zenvara.client.AppNavDirections

class RestaurantMapFragmentDirections private constructor() {
  companion object {
    public fun navActionToCheckout(): NavDirections = AppNavDirections.Actions.actionToCheckout()

    public
        fun navActionToUpcoming(openUpcoming: Boolean = true, orderId: Int, showNps: Boolean =
        false): NavDirections = AppNavDirections.Actions.actionToUpcoming(openUpcoming, orderId,
        showNps)
  }
}
