/*
 * Holds the single required argument for the no-email screen under the key "data" and converts it
 * both ways between a Bundle and a SavedStateHandle. The write methods choose Parcelable or
 * Serializable from the declared type, not from the value, and the read methods accept either
 * form. Reads fail with IllegalArgumentException when the key is absent or holds null. Every
 * method throws UnsupportedOperationException if the type implements neither interface.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.clean.entity.FacebookRegistration
import java.io.Serializable

data class NoEmailFragmentArgs(
    val `data`: FacebookRegistration
) : NavArgs {
    /**
     * For example, if the data type implements Parcelable, the result is a Bundle with one entry,
     * "data", written by putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                        FacebookRegistration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
        }
        return result
    }

    /**
     * Uses the same Parcelable-first check as toBundle. The cast only selects the branch, and the
     * object itself is stored unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                        FacebookRegistration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                      )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoEmailFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal a parcelled value of an app
            // class; without it, reading "data" can fail to find the class.
            bundle.setClassLoader(NoEmailFragmentArgs::class.java.classLoader)
            val `data` : FacebookRegistration?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(FacebookRegistration::class.java) ||
                    Serializable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
                    // The cast throws ClassCastException if "data" holds a value of another type.
                    // A stored null passes the cast and is rejected just below.
                    `data` = bundle.get("data") as FacebookRegistration?
                    if (`data` == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FacebookRegistration::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key holding null get different messages, which shows whether
                // the caller left the argument out or passed null.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return NoEmailFragmentArgs(`data`)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NoEmailFragmentArgs {
            val `data` : FacebookRegistration?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(FacebookRegistration::class.java) ||
                    Serializable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
                    `data` = savedStateHandle.get<FacebookRegistration?>("data")
                    if (`data` == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(FacebookRegistration::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return NoEmailFragmentArgs(`data`)
        }
    }
}
