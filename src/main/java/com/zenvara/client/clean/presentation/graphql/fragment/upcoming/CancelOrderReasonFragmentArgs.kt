/*
 * Holds the one required argument of CancelOrderReasonFragment, the order id, and turns it into
 * and out of a Bundle under the key "id".
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancelOrderReasonFragmentArgs(
  val id: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancelOrderReasonFragmentArgs {
      bundle.setClassLoader(CancelOrderReasonFragmentArgs::class.java.classLoader)
      val __id : Int
      // getInt returns 0 for a missing key, so containsKey tells an absent id apart from a real id
      // of 0.
      if (bundle.containsKey("id")) {
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return CancelOrderReasonFragmentArgs(__id)
    }
  }
}
