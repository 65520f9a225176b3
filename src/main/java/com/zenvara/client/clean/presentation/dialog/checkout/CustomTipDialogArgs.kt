/*
 * Holds the custom tip dialog's two integer arguments, subtotal and total, and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "subtotal" and "total". On the way back
 * in, a missing key falls back to the same defaults as the constructor: -1 for subtotal and 0 for
 * total.
 */
package com.zenvara.client.clean.presentation.dialog.checkout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CustomTipDialogArgs(
  val subtotal: Int = -1,
  val total: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("subtotal", this.subtotal)
    result.putInt("total", this.total)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("subtotal", this.subtotal)
    result.set("total", this.total)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CustomTipDialogArgs {
      bundle.classLoader = CustomTipDialogArgs::class.java.classLoader
      val __subtotal : Int
      // If the key is absent, subtotal becomes -1, so an empty Bundle yields
      // CustomTipDialogArgs(-1, 0).
      if (bundle.containsKey("subtotal")) {
        __subtotal = bundle.getInt("subtotal")
      } else {
        __subtotal = -1
      }
      val __total : Int
      if (bundle.containsKey("total")) {
        __total = bundle.getInt("total")
      } else {
        __total = 0
      }
      return CustomTipDialogArgs(__subtotal, __total)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomTipDialogArgs {
      val __subtotal : Int?
      if (savedStateHandle.contains("subtotal")) {
        __subtotal = savedStateHandle["subtotal"]
        // A key that is present but holds null is rejected here. Only a key that is absent at all
        // falls back to -1.
        if (__subtotal == null) {
          throw IllegalArgumentException("Argument \"subtotal\" of type integer does not support null values")
        }
      } else {
        __subtotal = -1
      }
      val __total : Int?
      if (savedStateHandle.contains("total")) {
        __total = savedStateHandle["total"]
        if (__total == null) {
          throw IllegalArgumentException("Argument \"total\" of type integer does not support null values")
        }
      } else {
        __total = 0
      }
      return CustomTipDialogArgs(__subtotal, __total)
    }
  }
}
