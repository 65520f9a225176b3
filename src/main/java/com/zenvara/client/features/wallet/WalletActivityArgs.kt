/*
 * Navigation arguments for the wallet screen. They carry one flag, openMealProgram, which
 * round-trips through a Bundle or a SavedStateHandle under the key open_meal_program.
 */
package com.zenvara.client.features.wallet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WalletActivityArgs(
    val openMealProgram: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one read by fromBundle and fromSavedStateHandle, or the flag
        // silently falls back to false.
        result.putBoolean("open_meal_program", this.openMealProgram)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("open_meal_program", this.openMealProgram)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletActivityArgs {
            // Sets the class loader before any read, so the bundle's values unparcel with this
            // app's classes.
            bundle.classLoader = WalletActivityArgs::class.java.classLoader
            val __openMealProgram : Boolean
            // A missing key falls back to false, which matches the constructor default.
            if (bundle.containsKey("open_meal_program")) {
                __openMealProgram = bundle.getBoolean("open_meal_program")
            } else {
                __openMealProgram = false
            }
            return WalletActivityArgs(__openMealProgram)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalletActivityArgs {
            val __openMealProgram : Boolean?
            if (savedStateHandle.contains("open_meal_program")) {
                __openMealProgram = savedStateHandle["open_meal_program"]
                // Unlike the Bundle path, a key that is present with a null value is rejected with
                // IllegalArgumentException instead of defaulting to false.
                if (__openMealProgram == null) {
                    throw IllegalArgumentException("Argument \"open_meal_program\" of type boolean does not support null values")
                }
            } else {
                __openMealProgram = false
            }
            return WalletActivityArgs(__openMealProgram)
        }
    }
}
