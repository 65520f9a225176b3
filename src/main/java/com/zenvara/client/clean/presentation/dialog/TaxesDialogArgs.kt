/*
 * Holds the tax array passed to TaxesDialog under the key "tax_info". It converts the array to and
 * from a Bundle or a SavedStateHandle. Both readers refuse a missing key or a null value with
 * IllegalArgumentException. They also copy the untyped Parcelable array into a typed TaxInfo
 * array, and any element that is not a TaxInfo causes a ClassCastException.
 */
package com.zenvara.client.clean.presentation.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.core.models.restaurant.TaxInfo
import kotlin.jvm.JvmStatic

data class TaxesDialogArgs(
    val taxInfo: Array<TaxInfo>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The writers and readers must use the same key string, or fromBundle will report the
        // argument as missing.
        result.putParcelableArray("tax_info", this.taxInfo)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("tax_info", this.taxInfo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxesDialogArgs {
            // Setting the class loader lets the Bundle unmarshal TaxInfo parcelables, since the
            // framework's default loader may not know the app's classes.
            bundle.setClassLoader(TaxesDialogArgs::class.java.classLoader)
            val __tax_info : Array<TaxInfo>?
            if (bundle.containsKey("tax_info")) {
                val __array = bundle.getParcelableArray("tax_info")
                if (__array != null) {
                    // getParcelableArray returns Array<Parcelable>, so each element is cast into a
                    // fresh Array<TaxInfo> of the same size.
                    __tax_info = Array(__array.size) { __array[it] as TaxInfo }
                } else {
                    __tax_info = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"tax_info\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is reported separately from a missing key,
            // though both end in an exception.
            if (__tax_info == null) {
                throw IllegalArgumentException("Argument \"tax_info\" is marked as non-null but was passed a null value.")
            }
            return TaxesDialogArgs(__tax_info)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaxesDialogArgs {
            val __tax_info : Array<TaxInfo>?
            if (savedStateHandle.contains("tax_info")) {
                // The array comes back as Array<Parcelable>, so it needs the same per-element cast
                // as the Bundle path.
                val __array = savedStateHandle.get<Array<Parcelable>>("tax_info")
                if (__array != null) {
                    __tax_info = Array(__array.size) { __array[it] as TaxInfo }
                } else {
                    __tax_info = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"tax_info\" is missing and does not have an android:defaultValue")
            }
            if (__tax_info == null) {
                throw IllegalArgumentException("Argument \"tax_info\" is marked as non-null but was passed a null value")
            }
            return TaxesDialogArgs(__tax_info)
        }
    }
}
