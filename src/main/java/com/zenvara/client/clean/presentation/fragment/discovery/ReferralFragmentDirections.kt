/*
 * Exposes the referral screen's navigation actions as companion functions. Each one passes its
 * arguments unchanged to NavActions and returns the NavDirections it gets back. The private
 * constructor means these functions are the only way to use the class.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.navigation.NavDirections
import com.zenvara.client.NavActions
import com.zenvara.client.core.models.discovery.RestaurantItem

class ReferralFragmentDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = NavActions.toDeveloper()

    /**
     * The defaults let callers pass only id. For example, navActionToCheckout(7) forwards 7, true,
     * false and then null for the five optional values, in the order NavActions receives them.
     */
    fun navActionToCheckout(
      id: Int,
      toCheckout: Boolean = true,
      onlyCheckout: Boolean = false,
      slug: String? = null,
      code: String? = null,
      restaurant: RestaurantItem? = null,
      coverImageDimens: String? = null,
      coverAdaptiveDimens: String? = null
    ): NavDirections = NavActions.navActionToCheckoutDetails(id, toCheckout, onlyCheckout,
        slug, code, restaurant, coverImageDimens, coverAdaptiveDimens)

    /**
     * This keeps the three-argument checkout route next to the full one, with the same defaults
     * for toCheckout and onlyCheckout.
     */
    fun navActionToCheckoutOld(
      id: Int,
      toCheckout: Boolean = true,
      onlyCheckout: Boolean = false
    ): NavDirections = NavActions.navActionToCheckoutOld(id, toCheckout, onlyCheckout)

    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = NavActions.navActionToUpcoming(orderId, openUpcoming, showNps)
  }
}
