/*
 * Holds the one required "schedule" string argument for a navigation destination and converts it
 * to and from a Bundle or a SavedStateHandle, always under the key "schedule". Both factory
 * methods throw IllegalArgumentException when the key is absent or maps to null, so every instance
 * built through them holds a non-null schedule.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductScheduleFragmentArgs(
    val schedule: String
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("schedule", this@ProductScheduleFragmentArgs.schedule)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("schedule", this@ProductScheduleFragmentArgs.schedule)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductScheduleFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = ProductScheduleFragmentArgs::class.java.classLoader
            val __schedule : String?
            if (bundle.containsKey("schedule")) {
                __schedule = bundle.getString("schedule")
                // A key that is present but null is rejected with its own message, so callers can
                // tell it apart from a missing key.
                if (__schedule == null) {
                    throw IllegalArgumentException("Argument \"schedule\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schedule\" is missing and does not have an android:defaultValue")
            }
            return ProductScheduleFragmentArgs(__schedule)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductScheduleFragmentArgs {
            val __schedule : String?
            if (savedStateHandle.contains("schedule")) {
                __schedule = savedStateHandle["schedule"]
                // Same two checks as fromBundle, applied to the handle's entry.
                if (__schedule == null) {
                    throw IllegalArgumentException("Argument \"schedule\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schedule\" is missing and does not have an android:defaultValue")
            }
            return ProductScheduleFragmentArgs(__schedule)
        }
    }
}
