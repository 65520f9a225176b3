/*
 * Navigation arguments for the referral welcome screen, holding one required ReferData under the
 * key data. toBundle and fromBundle choose Parcelable or Serializable storage by checking
 * ReferData's class at runtime, and they throw UnsupportedOperationException if it is neither.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenvara.client.core.models.user.ReferData
import java.io.Serializable

data class ReferredFragmentArgs(
  val `data`: ReferData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ReferData::class.java)) {
      result.putParcelable("data", this.data)
    } else if (Serializable::class.java.isAssignableFrom(ReferData::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(ReferData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReferredFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal ReferData with the app's classes when
      // the value is read.
      bundle.classLoader = ReferredFragmentArgs::class.java.classLoader
      val __data : ReferData?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(ReferData::class.java) ||
            Serializable::class.java.isAssignableFrom(ReferData::class.java)) {
          __data = bundle.get("data") as ReferData?
        } else {
          throw UnsupportedOperationException(ReferData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored null is rejected the same way as a missing key, because data has no default
        // value to fall back on.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return ReferredFragmentArgs(__data)
    }
  }
}
