/*
 * Carries the one nullable meal-plan argument of the meal details screen and turns it into, or
 * rebuilds it from, a Bundle or SavedStateHandle under the key "navArg". Each direction checks at
 * runtime whether the plan type is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither. The readers also throw IllegalArgumentException
 * when the key is absent.
 */
package com.zenvara.client.features.wallet.b2b

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import java.io.Serializable

data class B2BMealDetailsFragmentArgs(
  val navArg: B2BMealPlanUI?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
      result.putParcelable("navArg", this.navArg as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
      result.putSerializable("navArg", this.navArg as Serializable?)
    } else {
      throw UnsupportedOperationException(B2BMealPlanUI::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
      // A Parcelable value goes into the handle as it is; only the Serializable branch casts.
      result.set("navArg", this.navArg)
    } else if (Serializable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
      result.set("navArg", this.navArg as Serializable?)
    } else {
      throw UnsupportedOperationException(B2BMealPlanUI::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): B2BMealDetailsFragmentArgs {
      // The class loader lets the bundle find the plan class when it unparcels the value.
      bundle.setClassLoader(B2BMealDetailsFragmentArgs::class.java.classLoader)
      val __navArg : B2BMealPlanUI?
      if (bundle.containsKey("navArg")) {
        if (Parcelable::class.java.isAssignableFrom(B2BMealPlanUI::class.java) ||
            Serializable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
          // The cast throws ClassCastException if a value of another type is stored under the key.
          __navArg = bundle.get("navArg") as B2BMealPlanUI?
        } else {
          throw UnsupportedOperationException(B2BMealPlanUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navArg\" is missing and does not have an android:defaultValue")
      }
      return B2BMealDetailsFragmentArgs(__navArg)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        B2BMealDetailsFragmentArgs {
      val __navArg : B2BMealPlanUI?
      if (savedStateHandle.contains("navArg")) {
        if (Parcelable::class.java.isAssignableFrom(B2BMealPlanUI::class.java) ||
            Serializable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
          __navArg = savedStateHandle.get<B2BMealPlanUI?>("navArg")
        } else {
          throw UnsupportedOperationException(B2BMealPlanUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navArg\" is missing and does not have an android:defaultValue")
      }
      return B2BMealDetailsFragmentArgs(__navArg)
    }
  }
}
