/*
 * Builds navigation directions for the checkout note dialog by passing each call to
 * RestaurantNavActions, and the private constructor leaves only the companion functions usable.
 */
package com.zenvara.client.clean.presentation.dialog.checkout

import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions

class CheckoutNoteDialogDirections private constructor() {
  companion object {
    /**
     * The defaults open the upcoming screen without the NPS prompt.
     */
    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
      RestaurantNavActions.toCheckoutById(restaurantId)
  }
}
