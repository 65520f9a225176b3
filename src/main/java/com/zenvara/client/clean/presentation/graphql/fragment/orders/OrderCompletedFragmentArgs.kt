/*
 * Holds the completed-order screen's single required id and moves it to and from a Bundle under
 * the key "id". toBundle writes the value. fromBundle reads it back and throws
 * IllegalArgumentException when the key is absent, because no default exists.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderCompletedFragmentArgs(
  val id: Int
) : NavArgs {

  fun toBundle() = Bundle().apply {
    putInt("id", this@OrderCompletedFragmentArgs.id)
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderCompletedFragmentArgs {
      bundle.classLoader = OrderCompletedFragmentArgs::class.java.classLoader
      val __id: Int
      if (bundle.containsKey("id")) {
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }

      return OrderCompletedFragmentArgs(__id)
    }
  }
}
