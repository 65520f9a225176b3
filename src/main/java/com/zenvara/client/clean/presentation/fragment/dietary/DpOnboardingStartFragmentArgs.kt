/*
 * Carries the single required isAuth Boolean for the onboarding start screen. It converts the
 * value to and from a Bundle or a SavedStateHandle under the key "isAuth". The writing and reading
 * methods must agree on that key; if only one side changes it, the reading side throws
 * IllegalArgumentException.
 */
package com.zenvara.client.clean.presentation.fragment.dietary

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DpOnboardingStartFragmentArgs(
  val isAuth: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isAuth", this.isAuth)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isAuth", this.isAuth)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DpOnboardingStartFragmentArgs {
      // Sets this class's loader on the bundle before any values are read from it.
      bundle.setClassLoader(DpOnboardingStartFragmentArgs::class.java.getClassLoader())
      val __isAuth : Boolean
      // A missing key is rejected because there is no default; getBoolean alone would silently
      // return false.
      if (bundle.containsKey("isAuth")) {
        __isAuth = bundle.getBoolean("isAuth")
      } else {
        throw IllegalArgumentException("Required argument \"isAuth\" is missing and does not have an android:defaultValue")
      }
      return DpOnboardingStartFragmentArgs(__isAuth)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DpOnboardingStartFragmentArgs {
      val __isAuth : Boolean?
      if (savedStateHandle.contains("isAuth")) {
        // The handle stores untyped values, so the key can exist yet hold null, and that case is
        // rejected as well.
        __isAuth = savedStateHandle["isAuth"]
        if (__isAuth == null) {
          throw IllegalArgumentException("Argument \"isAuth\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isAuth\" is missing and does not have an android:defaultValue")
      }
      return DpOnboardingStartFragmentArgs(__isAuth)
    }
  }
}
