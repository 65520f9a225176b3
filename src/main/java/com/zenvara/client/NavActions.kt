/*
 * Creates typed navigation directions for the detailed checkout, legacy checkout and
 * upcoming-order screens, plus a developer action with no arguments. Each public factory in the
 * companion fills in defaults and returns a private NavDirections implementation, so callers only
 * see the interface. Each implementation keeps its values in fields and builds a fresh Bundle
 * under fixed string keys every time arguments is read, and the destination has to read those same
 * keys. Value-based equals and hashCode make two directions built from the same inputs compare
 * equal.
 */
package com.zenvara.client

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.core.models.discovery.RestaurantItem
import java.io.Serializable

abstract class NavActions {

    companion object {

        fun toDeveloper(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)

        /**
         * The defaults open checkout with toCheckout true and onlyCheckout false, and leave out
         * slug, code, restaurant and cover sizes. Null strings are still written into the Bundle
         * under their keys.
         */
        fun navActionToCheckoutDetails(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false,
            slug: String? = null,
            code: String? = null,
            restaurant: RestaurantItem? = null,
            coverImageDimens: String? = null,
            coverAdaptiveDimens: String? = null,
        ): NavDirections = NavActionToCheckoutDetails(
            id = id,
            toCheckout = toCheckout,
            onlyCheckout = onlyCheckout,
            slug = slug,
            code = code,
            restaurant = restaurant,
            coverImageDimens = coverImageDimens,
            coverAdaptiveDimens = coverAdaptiveDimens,
        )

        /**
         * Takes only the three values shared with the detailed checkout. The legacy action carries
         * no slug, code, restaurant or cover sizes.
         */
        fun navActionToCheckoutOld(
            id: Int,
            toCheckout: Boolean = true,
            onlyCheckout: Boolean = false,
        ): NavDirections = NavActionToCheckoutOld(
            id = id,
            toCheckout = toCheckout,
            onlyCheckout = onlyCheckout,
        )

        /**
         * By default this opens the upcoming view without the NPS prompt, so only orderId is
         * required.
         */
        fun navActionToUpcoming(
            orderId: Int,
            openUpcoming: Boolean = true,
            showNps: Boolean = false,
        ): NavDirections = NavActionToUpcoming(
            orderId = orderId,
            openUpcoming = openUpcoming,
            showNps = showNps,
        )
    }

    private class NavActionToUpcoming(
        private val orderId: Int,
        private val openUpcoming: Boolean,
        private val showNps: Boolean,
    ) : NavDirections {

        override val actionId: Int = ResourceIds.nav_action_to_upcoming

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes made to one returned Bundle
                // never reach later ones.
                return Bundle().apply {
                    putBoolean("open_upcoming", openUpcoming)
                    putInt("order_id", orderId)
                    putBoolean("show_nps", showNps)
                }
            }

        /**
         * This matches only another instance of this class with the same order id and both flags.
         * The same-named class in RestaurantNavActions is a different type and never matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavActionToUpcoming) return false

            if (orderId != other.orderId) return false
            if (openUpcoming != other.openUpcoming) return false
            if (showNps != other.showNps) return false

            return true
        }

        /**
         * The fields are folded with multiplier 31, with booleans counted as 1 or 0. For example,
         * orderId 5, openUpcoming true and showNps false give 5*31+1=156, then 156*31+0=4836.
         */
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

    private class NavActionToCheckoutOld(
        private val id: Int,
        private val toCheckout: Boolean,
        private val onlyCheckout: Boolean,
    ) : NavDirections {

        /**
         * This targets the legacy checkout action. Its three argument keys are the same as the
         * first three keys of the detailed checkout direction.
         */
        override val actionId: Int = ResourceIds.nav_action_to_checkout_old

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("id", id)
                    putBoolean("to_checkout", toCheckout)
                    putBoolean("only_checkout", onlyCheckout)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavActionToCheckoutOld) return false

            if (id != other.id) return false
            if (toCheckout != other.toCheckout) return false
            if (onlyCheckout != other.onlyCheckout) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (if (toCheckout) 1 else 0)
            result = 31 * result + (if (onlyCheckout) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "NavActionToCheckoutOld(id=$id, toCheckout=$toCheckout, onlyCheckout=$onlyCheckout)"
        }
    }

    private class NavActionToCheckoutDetails(
        private val id: Int,
        private val toCheckout: Boolean,
        private val onlyCheckout: Boolean,
        private val slug: String?,
        private val code: String?,
        private val restaurant: RestaurantItem?,
        private val coverImageDimens: String?,
        private val coverAdaptiveDimens: String?,
    ) : NavDirections {

        override val actionId: Int = ResourceIds.nav_action_to_checkout

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("id", id)
                    putBoolean("to_checkout", toCheckout)
                    putBoolean("only_checkout", onlyCheckout)
                    putString("slug", slug)
                    putString("code", code)
                    // The Bundle writer is chosen by a run-time check of which interface
                    // RestaurantItem implements. Parcelable wins if both apply, and if neither
                    // applies the restaurant key is left out. A null restaurant is still written
                    // under the key.
                    @Suppress("deprecation")
                    if (Parcelable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
                        putParcelable("restaurant", restaurant as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
                        putSerializable("restaurant", restaurant as Serializable?)
                    }
                    putString("cover_image_dimens", coverImageDimens)
                    putString("cover_adaptive_dimens", coverAdaptiveDimens)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavActionToCheckoutDetails) return false

            if (id != other.id) return false
            if (toCheckout != other.toCheckout) return false
            if (onlyCheckout != other.onlyCheckout) return false
            if (slug != other.slug) return false
            if (code != other.code) return false
            // This relies on RestaurantItem's own equals, so whether two directions are equal
            // depends on how that type defines equality.
            if (restaurant != other.restaurant) return false
            if (coverImageDimens != other.coverImageDimens) return false
            if (coverAdaptiveDimens != other.coverAdaptiveDimens) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (if (toCheckout) 1 else 0)
            result = 31 * result + (if (onlyCheckout) 1 else 0)
            // Null strings and a null restaurant add 0, which keeps the hash consistent with
            // equals, where two nulls count as equal.
            result = 31 * result + (slug?.hashCode() ?: 0)
            result = 31 * result + (code?.hashCode() ?: 0)
            result = 31 * result + (restaurant?.hashCode() ?: 0)
            result = 31 * result + (coverImageDimens?.hashCode() ?: 0)
            result = 31 * result + (coverAdaptiveDimens?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NavActionToCheckout(id=$id, toCheckout=$toCheckout, onlyCheckout=$onlyCheckout, slug=$slug, code=$code, restaurant=$restaurant, coverImageDimens=$coverImageDimens, coverAdaptiveDimens=$coverAdaptiveDimens)"
        }
    }
}
