/*
 * Holds the required UserAuthInfo argument for the social login screen and converts it to and from
 * a Bundle or SavedStateHandle under the key "auth_info". Every conversion checks at runtime
 * whether UserAuthInfo is Parcelable or Serializable and throws UnsupportedOperationException if
 * it is neither. Both readers reject a missing key or a null value with IllegalArgumentException,
 * so an instance they build always holds a non-null authInfo.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import java.io.Serializable

data class LoginBySocialFragmentArgs(
  val authInfo: UserAuthInfo,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
      result.putParcelable("auth_info", this.authInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
      result.putSerializable("auth_info", this.authInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserAuthInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
      result.set("auth_info", this.authInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
      result.set("auth_info", this.authInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserAuthInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginBySocialFragmentArgs {
      // Setting this class loader before reading lets the bundle unmarshal the app's own
      // UserAuthInfo class.
      bundle.setClassLoader(LoginBySocialFragmentArgs::class.java.classLoader)
      val __authInfo : UserAuthInfo?
      if (bundle.containsKey("auth_info")) {
        if (Parcelable::class.java.isAssignableFrom(UserAuthInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
          // bundle.get returns whatever was stored. A value of another type makes this cast throw
          // ClassCastException instead of IllegalArgumentException.
          __authInfo = bundle.get("auth_info") as UserAuthInfo?
        } else {
          throw UnsupportedOperationException(UserAuthInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__authInfo == null) {
          throw IllegalArgumentException("Argument \"auth_info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"auth_info\" is missing and does not have an android:defaultValue")
      }
      return LoginBySocialFragmentArgs(__authInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LoginBySocialFragmentArgs {
      val __authInfo : UserAuthInfo?
      if (savedStateHandle.contains("auth_info")) {
        if (Parcelable::class.java.isAssignableFrom(UserAuthInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
          // contains only checks that the key exists. A stored null passes that check and is
          // caught by the null test below.
          __authInfo = savedStateHandle["auth_info"]
        } else {
          throw UnsupportedOperationException(UserAuthInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__authInfo == null) {
          throw IllegalArgumentException("Argument \"auth_info\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"auth_info\" is missing and does not have an android:defaultValue")
      }
      return LoginBySocialFragmentArgs(__authInfo)
    }
  }
}
