/*
 * Creates navigation directions for the developer, checkout and upcoming-order actions. The
 * companion factories return private NavDirections implementations that hold their values and
 * build a fresh Bundle each time arguments is read. Unlike in NavActions, the upcoming factory has
 * no defaults, and checkout is addressed by restaurant id alone.
 */
package com.zenvara.client

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class RestaurantNavActions {

    companion object {

        fun toDeveloper(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)

        /**
         * This uses the same action id as the detailed checkout in NavActions but passes only
         * restaurant_id, so a destination that reads id will not find it here.
         */
        fun toCheckoutById(restaurantId: Int): NavDirections = NavActionToCheckoutById(restaurantId)

        fun toUpcoming(orderId: Int, openUpcoming: Boolean, showNps: Boolean): NavDirections = NavActionToUpcoming(orderId, openUpcoming, showNps)
    }

    /**
     * This is a separate class from the same-named one in NavActions, although its action id and
     * keys are identical. Its equals matches only instances of this class.
     */
    private class NavActionToUpcoming(
        private val orderId: Int,
        private val openUpcoming: Boolean,
        private val showNps: Boolean,
    ) : NavDirections {

        override val actionId: Int = ResourceIds.nav_action_to_upcoming

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putBoolean("open_upcoming", openUpcoming)
                    putInt("order_id", orderId)
                    putBoolean("show_nps", showNps)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavActionToUpcoming) return false

            if (orderId != other.orderId) return false
            if (openUpcoming != other.openUpcoming) return false
            if (showNps != other.showNps) return false

            return true
        }

        override fun hashCode(): Int {
            var result = orderId
            result = 31 * result + (if (openUpcoming) 1 else 0)
            result = 31 * result + (if (showNps) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "NavActionToUpcoming(orderId=$orderId, openUpcoming=$openUpcoming, showNps=$showNps)"
        }
    }

    private class NavActionToCheckoutById(
        private val restaurantId: Int,
    ) : NavDirections {

        override val actionId: Int = ResourceIds.nav_action_to_checkout

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("restaurant_id", restaurantId)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavActionToCheckoutById) return false

            if (restaurantId != other.restaurantId) return false

            return true
        }

        /**
         * The id alone is the hash, so equal ids give equal hashes, as equals requires.
         */
        override fun hashCode(): Int {
            return restaurantId
        }

        override fun toString(): String {
            return "NavActionToCheckout(restaurantId=$restaurantId)"
        }
    }
}
