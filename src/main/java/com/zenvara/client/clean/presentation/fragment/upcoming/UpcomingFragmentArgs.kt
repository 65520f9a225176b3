/*
 * Carries the single order id argument for the upcoming screen and converts it to and from a
 * Bundle or a SavedStateHandle, both keyed by "order_id". Reading is strict: a missing key, or a
 * stored null, raises IllegalArgumentException instead of yielding a default.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UpcomingFragmentArgs(
    val orderId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("order_id", this.orderId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("order_id", this.orderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpcomingFragmentArgs {
            // Sets the class loader before reading, so unparcelling the bundle resolves classes
            // through this module's loader.
            bundle.classLoader = UpcomingFragmentArgs::class.java.classLoader
            val __orderId : Int
            // getInt would quietly return 0 for an absent key, so presence is checked first.
            if (bundle.containsKey("order_id")) {
                __orderId = bundle.getInt("order_id")
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return UpcomingFragmentArgs(__orderId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpcomingFragmentArgs {
            val __orderId : Int?
            if (savedStateHandle.contains("order_id")) {
                __orderId = savedStateHandle["order_id"]
                // A handle can hold the key with a null value, so presence alone does not
                // guarantee a usable Int.
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"order_id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return UpcomingFragmentArgs(__orderId)
        }
    }
}
