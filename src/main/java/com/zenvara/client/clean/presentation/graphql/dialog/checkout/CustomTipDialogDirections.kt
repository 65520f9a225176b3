/*
 * Offers the navigation actions reachable from the custom tip dialog, each returning the matching
 * global action from AppNavDirections; the private constructor leaves only the companion
 * functions.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.checkout

import androidx.navigation.NavDirections
import com.zenvara.client.AppNavDirections

class CustomTipDialogDirections private constructor() {
    companion object {
        fun navActionToCheckout(): NavDirections = AppNavDirections.Actions.navActionToCheckout()

        fun navActionToUpcoming(
                openUpcoming: Boolean = true,
                orderId: Int,
                showNps: Boolean = false
        ): NavDirections = AppNavDirections.Actions.navActionToUpcoming(openUpcoming, orderId, showNps)
    }
}
