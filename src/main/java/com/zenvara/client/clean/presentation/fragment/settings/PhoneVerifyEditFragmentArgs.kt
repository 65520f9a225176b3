/*
 * Holds one required phone string and converts it to and from a Bundle or a SavedStateHandle under
 * the key "phone". Both factory methods throw IllegalArgumentException for a missing key or a null
 * value, so an instance they return always holds a non-null phone. The two writers store the same
 * key, giving a round trip.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PhoneVerifyEditFragmentArgs(
  public val phone: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phone", this.phone)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phone", this.phone)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhoneVerifyEditFragmentArgs {
      bundle.classLoader = PhoneVerifyEditFragmentArgs::class.java.classLoader
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return PhoneVerifyEditFragmentArgs(__phone)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhoneVerifyEditFragmentArgs {
      val __phone : String?
      if (savedStateHandle.contains("phone")) {
        // The typed get also yields null for an absent key, but contains has already ruled that
        // out, so null here means a stored null.
        __phone = savedStateHandle["phone"]
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return PhoneVerifyEditFragmentArgs(__phone)
    }
  }
}
