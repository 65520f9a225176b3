/*
 * Converts one required boolean under the key "from_email" to and from a Bundle or a
 * SavedStateHandle. Both readers throw IllegalArgumentException when the key is absent, so callers
 * must always write it, and no default is ever filled in.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PasswordResetFragmentArgs(
    val fromEmail: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("from_email", this.fromEmail)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["from_email"] = this.fromEmail
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
            // The class loader is set before any value is read, so unparcelling uses the loader
            // that loaded this class.
            bundle.classLoader = PasswordResetFragmentArgs::class.java.classLoader
            if (bundle.containsKey("from_email")) {
                val fromEmail = bundle.getBoolean("from_email")
                return PasswordResetFragmentArgs(fromEmail)
            } else {
                throw IllegalArgumentException("Required argument \"from_email\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasswordResetFragmentArgs {
            if (savedStateHandle.contains("from_email")) {
                val fromEmail = savedStateHandle.get<Boolean>("from_email")
                // contains() is true even for a key stored as null, so a null value needs its own
                // check before the non-null constructor call.
                if (fromEmail == null) {
                    throw IllegalArgumentException("Argument \"from_email\" of type boolean does not support null values")
                }
                return PasswordResetFragmentArgs(fromEmail)
            } else {
                throw IllegalArgumentException("Required argument \"from_email\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
