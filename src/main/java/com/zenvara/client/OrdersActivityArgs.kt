/*
 * Holds the orders screen's three optional arguments and rebuilds them from a Bundle, falling back
 * to the constructor defaults (false, 0, false) for any missing key.
 */
package com.zenvara.client

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OrdersActivityArgs(
    public val openUpcoming: Boolean = false,
    public val orderId: Int = 0,
    public val showNps: Boolean = false,
) : NavArgs {
    public companion object ArgsFactory {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OrdersActivityArgs {
            bundle.setClassLoader(OrdersActivityArgs::class.java.classLoader)
            // Each key is read only when present, so a bundle holding just order_id = 42 yields
            // (false, 42, false).
            val openUpcoming: Boolean =
                    if (bundle.containsKey("open_upcoming")) bundle.getBoolean("open_upcoming") else false
            val orderId: Int = if (bundle.containsKey("order_id")) bundle.getInt("order_id") else 0
            val showNps: Boolean = if (bundle.containsKey("show_nps")) bundle.getBoolean("show_nps") else false
            return OrdersActivityArgs(openUpcoming, orderId, showNps)
        }
    }
}
