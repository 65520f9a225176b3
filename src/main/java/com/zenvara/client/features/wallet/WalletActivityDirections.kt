/*
 * Exposes the wallet screen's navigation actions as companion functions, each forwarding its
 * arguments unchanged to NavActions. The private constructor prevents instances.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.NavActions
import com.zenvara.client.core.models.discovery.RestaurantItem

class WalletActivityDirections private constructor() {
    companion object {
        fun navActionDeveloper() = NavActions.toDeveloper()

        /**
         * By default this goes to checkout with no slug, code, restaurant or cover dimensions.
         * Arguments are passed positionally, so their order must stay the same as the order
         * NavActions expects.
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
        ) = NavActions.navActionToCheckoutDetails(
            id, toCheckout, onlyCheckout, slug, code, restaurant, coverImageDimens,
            coverAdaptiveDimens
        )

        fun navActionToCheckoutOld(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false
        ) = NavActions.navActionToCheckoutOld(id, toCheckout, onlyCheckout)
        /**
         * The defaults open the upcoming view with showNps false.
         */
        fun navActionToUpcoming(
            orderId: Int,
            openUpcoming: Boolean = true,
            showNps: Boolean = false
        ) = NavActions.navActionToUpcoming(orderId, openUpcoming, showNps)
    }
}
