/*
 * Navigation arguments for the location screen. They carry one boolean flag that goes into and
 * comes back out of a Bundle under the key is_unauth_case.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocationFragmentArgs(
  val isUnauthCase: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("is_unauth_case", this.isUnauthCase)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationFragmentArgs {
      bundle.classLoader = LocationFragmentArgs::class.java.classLoader
      val __isUnauthCase : Boolean
      // A missing key falls back to false, the same as the constructor default, so callers may
      // leave the argument out.
      if (bundle.containsKey("is_unauth_case")) {
        __isUnauthCase = bundle.getBoolean("is_unauth_case")
      } else {
        __isUnauthCase = false
      }
      return LocationFragmentArgs(__isUnauthCase)
    }
  }
}
