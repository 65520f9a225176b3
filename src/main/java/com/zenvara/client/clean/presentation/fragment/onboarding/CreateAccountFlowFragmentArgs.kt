/*
 * Holds the single required EmailRegistration argument of the create-account flow and converts it
 * to and from a Bundle or a SavedStateHandle, always under the key data. toBundle and fromBundle
 * are inverses, as are toSavedStateHandle and fromSavedStateHandle: writing with one and reading
 * with the other gives back an equal data class. Reading throws IllegalArgumentException if the
 * key is absent or holds null, because the argument has no default to fall back on.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.clean.entity.EmailRegistration
import java.io.Serializable

data class CreateAccountFlowFragmentArgs(
    val `data`: EmailRegistration
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(EmailRegistration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors the Parcelable-first order of toBundle, so both forms store the same value under
        // the same key.
        if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(EmailRegistration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountFlowFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel EmailRegistration
            // with this app's classes; with the default loader the class may not be found.
            bundle.setClassLoader(CreateAccountFlowFragmentArgs::class.java.classLoader)
            val `data` : EmailRegistration?
            if (bundle.containsKey("data")) {
                // Either interface is enough for reading, since get returns the value as it was
                // stored; the order of the two checks matters only when writing.
                if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                    // A value of some other type stored under data would fail this cast with
                    // ClassCastException, not with the argument errors below.
                    `data` = bundle.get("data") as EmailRegistration?
                } else {
                    throw UnsupportedOperationException(EmailRegistration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases produce different messages.
                if (`data` == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return CreateAccountFlowFragmentArgs(data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountFlowFragmentArgs {
            val `data` : EmailRegistration?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                    `data` = savedStateHandle.get<EmailRegistration?>("data")
                } else {
                    throw UnsupportedOperationException(EmailRegistration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`data` == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return CreateAccountFlowFragmentArgs(data)
        }
    }
}
