/*
 * Converts the single required navigation argument, a PaymentMethodUI stored under the key
 * "navArg", to and from a Bundle or a SavedStateHandle, so writing and reading must use that same
 * key. Each method chooses its storage form at runtime from the interfaces PaymentMethodUI
 * implements. The readers reject a missing key or a null value rather than build an object without
 * it.
 */
package com.zenvara.client.features.wallet.method_info

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.zenvara.client.core.models.payment.PaymentMethodUI

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class WalletViewMethodFragmentArgs(
    val navArg: PaymentMethodUI
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable; if it implements neither, the call throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
            result.putParcelable("navArg", this.navArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
            result.putSerializable("navArg", this.navArg as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethodUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
            // Makes the same choice and fails the same way as toBundle, but stores the value in
            // the handle.
            result.set("navArg", this.navArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
            result.set("navArg", this.navArg as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethodUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletViewMethodFragmentArgs {
            // Sets the class loader before reading so that a Parcelable value of an app class can
            // be unmarshalled.
            bundle.setClassLoader(WalletViewMethodFragmentArgs::class.java.classLoader)
            val __navArg : PaymentMethodUI?
            if (bundle.containsKey("navArg")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
                    // bundle.get returns whichever form was written, so one cast covers both the
                    // Parcelable and the Serializable path.
                    __navArg = bundle.get("navArg") as PaymentMethodUI?
                } else {
                    throw UnsupportedOperationException(PaymentMethodUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds a null value is rejected just like a missing
                // key, only with a different message.
                if (__navArg == null) {
                    throw IllegalArgumentException("Argument \"navArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Fails here when the key is absent, because no default value is supplied.
                throw IllegalArgumentException("Required argument \"navArg\" is missing and does not have an android:defaultValue")
            }
            return WalletViewMethodFragmentArgs(__navArg)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WalletViewMethodFragmentArgs {
            // Reads with the same key and rules as fromBundle, but sets no class loader on the
            // handle.
            val __navArg : PaymentMethodUI?
            if (savedStateHandle.contains("navArg")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
                    __navArg = savedStateHandle["navArg"]
                } else {
                    throw UnsupportedOperationException(PaymentMethodUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navArg == null) {
                    throw IllegalArgumentException("Argument \"navArg\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navArg\" is missing and does not have an android:defaultValue")
            }
            return WalletViewMethodFragmentArgs(__navArg)
        }
    }
}
