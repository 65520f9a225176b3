/*
 * Builds navigation actions for the filters dialog by forwarding each call, with the same
 * arguments, to MainNavDirections. This lets the dialog reach the checkout and upcoming-order
 * destinations of the main graph. The class holds no state, and its private constructor leaves
 * only the companion functions usable.
 */
package com.zenvara.client.clean.presentation.dialog.discovery

import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.clean.entity.discovery.RestaurantItem

class FiltersDialogDirections private constructor() {
    companion object {
        /**
         * Only id is required; by default toCheckout is true, onlyCheckout is false and every
         * nullable value is null.
         */
        public fun navActionToCheckout(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false,
            slug: String? = null,
            code: String? = null,
            restaurant: RestaurantItem? = null,
            coverImageDimens: String? = null,
            coverAdaptiveDimens: String? = null,
        ): NavDirections = MainNavDirections.navActionToCheckout(
            id, toCheckout, onlyCheckout, slug, code, restaurant, coverImageDimens, coverAdaptiveDimens
        )

        public fun navActionToCheckoutOld(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false,
        ): NavDirections = MainNavDirections.navActionToCheckoutOld(id, toCheckout, onlyCheckout)

        /**
         * orderId follows a defaulted parameter, so a caller keeping openUpcoming's default must
         * pass orderId by name.
         */
        public fun navActionToUpcoming(openUpcoming: Boolean = true, orderId: Int): NavDirections =
            MainNavDirections.navActionToUpcoming(openUpcoming, orderId)

        /**
         * showNps defaults to false and is forwarded unchanged after openUpcoming and orderId.
         */
        public fun navActionToUpcomingGraphql(
            openUpcoming: Boolean = true,
            orderId: Int,
            showNps: Boolean = false,
        ): NavDirections =
            MainNavDirections.navActionToUpcomingGraphql(openUpcoming, orderId, showNps)
    }
}
