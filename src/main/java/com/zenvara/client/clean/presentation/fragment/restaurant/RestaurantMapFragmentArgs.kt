/*
 * Converts the one required navigation argument, restaurantId, to and from a Bundle, storing it
 * under the key "restaurant_id" in both directions.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import androidx.navigation.NavArgs

data class RestaurantMapFragmentArgs(
  val restaurantId: Int
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("restaurant_id", this.restaurantId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RestaurantMapFragmentArgs {
      bundle.classLoader = RestaurantMapFragmentArgs::class.java.classLoader
      val __restaurant_id : Int
      // If the key is missing, IllegalArgumentException is thrown rather than falling back to
      // getInt's default of 0.
      if (bundle.containsKey("restaurant_id")) {
        __restaurant_id = bundle.getInt("restaurant_id")
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
      }
      return RestaurantMapFragmentArgs(__restaurant_id)
    }
  }
}
