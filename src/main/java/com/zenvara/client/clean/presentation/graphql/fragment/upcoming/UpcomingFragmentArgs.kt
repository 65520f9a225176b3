/*
 * Converts the upcoming screen's one required order id to and from a Bundle, and fromBundle and
 * toBundle must agree on the order_id key.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpcomingFragmentArgs(
    val orderId: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UpcomingFragmentArgs {
            bundle.classLoader = UpcomingFragmentArgs::class.java.classLoader
            val __orderId: Int
            // The key is checked first because getInt alone returns 0 for an absent key, and that
            // 0 would pass as a real id.
            if (bundle.containsKey("order_id")) {
                __orderId = bundle.getInt("order_id")
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return UpcomingFragmentArgs(__orderId)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("order_id", this.orderId)
        return __result
    }
}
