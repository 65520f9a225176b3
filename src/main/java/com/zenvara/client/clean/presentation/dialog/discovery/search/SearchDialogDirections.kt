/*
 * Gathers the navigation actions the search dialog can take, each returning a NavDirections for a
 * NavController to follow. Most calls pass their arguments unchanged to the app-wide
 * MainNavDirections, so this class only fixes the defaults seen from here. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.entity.discovery.RestaurantItem

class SearchDialogDirections private constructor() {
    companion object {
        fun navActionToCheckout(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false,
            slug: String? = null,
            code: String? = null,
            restaurant: RestaurantItem? = null,
            coverImageDimens: String? = null,
            coverAdaptiveDimens: String? = null
        ): NavDirections = MainNavDirections.navActionToCheckout(
            id,
            toCheckout,
            onlyCheckout,
            slug,
            code,
            restaurant,
            coverImageDimens,
            coverAdaptiveDimens
        )

        /**
         * orderId has no default but follows a defaulted parameter, so a call that skips
         * openUpcoming must name it, e.g. navActionToUpcoming(orderId = 42).
         */
        fun navActionToUpcoming(
            openUpcoming: Boolean = true,
            orderId: Int
        ): NavDirections = MainNavDirections.navActionToUpcoming(openUpcoming, orderId)

        fun navActionToUpcomingGraphql(
            openUpcoming: Boolean = true,
            orderId: Int,
            showNps: Boolean = false
        ): NavDirections = MainNavDirections.navActionToUpcomingGraphql(openUpcoming, orderId, showNps)

        fun navActionToCheckoutOld(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false
        ): NavDirections = MainNavDirections.navActionToCheckoutOld(id, toCheckout, onlyCheckout)

        /**
         * Carries no arguments; only the action id is passed.
         */
        fun navActionSearchToSearchLocation(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_action_search_to_search_location)
    }
}
