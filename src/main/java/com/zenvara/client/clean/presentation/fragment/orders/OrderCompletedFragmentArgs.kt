/*
 * Carries the order-completed screen's single required integer id and converts it to and from a
 * Bundle or a SavedStateHandle under the key "id". The id has no default, so both companion
 * readers throw when the key is missing, and a written object reads back equal.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderCompletedFragmentArgs(
    public val id: Int,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Stored boxed under "id", which fromSavedStateHandle reads back as a nullable Int.
        result["id"] = this.id
        return result
    }

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): OrderCompletedFragmentArgs {
            // The loader is set before any read so the bundle's contents are unparcelled with this
            // class's loader.
            bundle.setClassLoader(OrderCompletedFragmentArgs::class.java.classLoader)
            val __id : Int
            if (bundle.containsKey("id")) {
                // getInt is reached only after containsKey, because for an absent key getInt
                // returns 0, which could not be told apart from a real id of 0.
                __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return OrderCompletedFragmentArgs(id = __id)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderCompletedFragmentArgs {
            val __id : Int?
            if (savedStateHandle.contains("id")) {
                // Read as Int?, so a key present with null throws a null-specific error, separate
                // from the missing-key error below.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return OrderCompletedFragmentArgs(id = __id)
        }
    }
}
