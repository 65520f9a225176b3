/*
 * Carries the checkout screen's restaurant id as a navigation argument and converts it to and from
 * a Bundle or a SavedStateHandle under the key restaurant_id. Both readers fall back to -1 when
 * the key is missing, which is also the constructor default, so a missing id reads the same as
 * CheckoutFragmentArgs().
 */
package com.zenvara.client.features.checkout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CheckoutFragmentArgs(
  public val restaurantId: Int = -1,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("restaurant_id", this.restaurantId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("restaurant_id", this.restaurantId)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
      bundle.setClassLoader(CheckoutFragmentArgs::class.java.getClassLoader())
      val __restaurantId : Int
      // getInt alone would give 0 for a missing key, so the explicit check is what makes an absent
      // id come back as -1.
      if (bundle.containsKey("restaurant_id")) {
        __restaurantId = bundle.getInt("restaurant_id")
      } else {
        __restaurantId = -1
      }
      return CheckoutFragmentArgs(__restaurantId)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutFragmentArgs {
      val __restaurantId : Int?
      if (savedStateHandle.contains("restaurant_id")) {
        // The stored value is cast to Int? without a check, so a value of another type would fail
        // when it is used.
        __restaurantId = savedStateHandle["restaurant_id"]
        // A key that is present but holds null is rejected, while a key that is absent falls back
        // to -1.
        if (__restaurantId == null) {
          throw IllegalArgumentException("Argument \"restaurant_id\" of type integer does not support null values")
        }
      } else {
        __restaurantId = -1
      }
      return CheckoutFragmentArgs(__restaurantId)
    }
  }
}
