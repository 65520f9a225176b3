/*
 * Carries the two navigation arguments of the selector screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "restaurant_id" and "timeZone". Both keys are
 * required: each from* method throws IllegalArgumentException when a key is absent or, for
 * timeZone, holds null. The keys written by the to* methods match the keys those factories read,
 * so a round trip returns an equal instance.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectorFragmentArgs(
  val restaurantId: Int,
  val timeZone: String
) : NavArgs {
  @Suppress("CanBeVal", "UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    // These key strings must stay identical to the ones read in fromBundle, or the round trip
    // throws.
    result.putInt("restaurant_id", this.restaurantId)
    result.putString("timeZone", this.timeZone)
    return result
  }

  @Suppress("CanBeVal", "UNCHECKED_CAST")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("restaurant_id", this.restaurantId)
    result.set("timeZone", this.timeZone)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectorFragmentArgs {
      // The class loader is set before any read, so values unparceled from the bundle resolve
      // against this class's loader.
      bundle.classLoader = SelectorFragmentArgs::class.java.classLoader
      val __restaurantId : Int
      // getInt returns 0 for an absent key, so containsKey is what tells a missing argument apart
      // from a real id of 0.
      if (bundle.containsKey("restaurant_id")) {
        __restaurantId = bundle.getInt("restaurant_id")
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
      }
      val __timeZone : String?
      if (bundle.containsKey("timeZone")) {
        __timeZone = bundle.getString("timeZone")
        // Present but null is rejected as well, because the constructor needs a non-null String.
        if (__timeZone == null) {
          throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
      }
      return SelectorFragmentArgs(__restaurantId, __timeZone)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectorFragmentArgs {
      val __restaurantId : Int?
      if (savedStateHandle.contains("restaurant_id")) {
        // The handle can store null under a present key, which is why the local is Int? and
        // checked before use.
        __restaurantId = savedStateHandle["restaurant_id"]
        if (__restaurantId == null) {
          throw IllegalArgumentException("Argument \"restaurant_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
      }
      val __timeZone : String?
      if (savedStateHandle.contains("timeZone")) {
        __timeZone = savedStateHandle["timeZone"]
        if (__timeZone == null) {
          throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
      }
      return SelectorFragmentArgs(__restaurantId, __timeZone)
    }
  }
}
