/*
 * Holds the required phone string for the verification screen under the key "phone" and converts
 * it to and from a Bundle or a SavedStateHandle. Both read methods reject a missing key or a null
 * value with IllegalArgumentException. They accept any non-null string, including an empty one.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneVerifyFragmentArgs(
    val phone: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phone", this.phone)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneVerifyFragmentArgs {
            bundle.setClassLoader(PhoneVerifyFragmentArgs::class.java.classLoader)
            val `phone` : String?
            if (bundle.containsKey("phone")) {
                // getString returns null both for a stored null and for a non-string value under
                // "phone", so either case ends in the null-value error below.
                `phone` = bundle.getString("phone")
                if (`phone` == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // After the null check the local is smart-cast to String, so it can be passed to the
            // non-null constructor.
            return PhoneVerifyFragmentArgs(phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhoneVerifyFragmentArgs {
            val `phone` : String?
            if (savedStateHandle.contains("phone")) {
                `phone` = savedStateHandle["phone"]
                if (`phone` == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return PhoneVerifyFragmentArgs(phone)
        }
    }
}
