/*
 * Exposes the shared checkout and upcoming-order actions of MainNavDirections under this screen's
 * name, passing every argument and default through unchanged. The private constructor leaves the
 * companion as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import com.zenvara.client.MainNavDirections
import com.zenvara.client.clean.entity.discovery.RestaurantItem

class SelectCityFragmentDirections private constructor() {
    companion object {
        fun navActionToCheckout(id: Int, toCheckout: Boolean = true, onlyCheckout: Boolean = false, slug: String? = null, code: String? = null, restaurant: RestaurantItem? = null, coverImageDimens: String? = null, coverAdaptiveDimens: String? = null) = MainNavDirections.navActionToCheckout(id, toCheckout, onlyCheckout, slug, code, restaurant, coverImageDimens, coverAdaptiveDimens)
        fun navActionToCheckoutOld(id: Int, toCheckout: Boolean = true, onlyCheckout: Boolean = false) = MainNavDirections.navActionToCheckoutOld(id, toCheckout, onlyCheckout)
        /**
         * orderId has no default but follows a defaulted parameter, so callers that skip
         * openUpcoming must pass orderId by name.
         */
        fun navActionToUpcoming(openUpcoming: Boolean = true, orderId: Int) = MainNavDirections.navActionToUpcoming(openUpcoming, orderId)
        fun navActionToUpcomingGraphql(openUpcoming: Boolean = true, orderId: Int, showNps: Boolean = false) = MainNavDirections.navActionToUpcomingGraphql(openUpcoming, orderId, showNps)
    }
}
