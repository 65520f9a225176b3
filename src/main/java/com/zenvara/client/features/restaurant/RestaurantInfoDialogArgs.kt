/*
 * Converts the one required navigation argument, a RestaurantInfoBundle, to and from a Bundle and
 * a SavedStateHandle under the key "bundle". Each direction checks the class at runtime, trying
 * Parcelable first and then Serializable. If it is neither, it throws
 * UnsupportedOperationException. Both readers reject a missing key or a null value with
 * IllegalArgumentException, because the property is non-null and has no default.
 */
package com.zenvara.client.features.restaurant

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import java.io.Serializable

public data class RestaurantInfoDialogArgs(
    public val bundle: RestaurantInfoBundle
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
            result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
            result.putSerializable("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(RestaurantInfoBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Follows the same type selection as toBundle, but writes to a new SavedStateHandle.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
            result.set("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
            result.set("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(RestaurantInfoBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RestaurantInfoDialogArgs {
            // The class loader is set before reading, so a Parcelable value can be unmarshalled
            // with this app's classes and not the framework's.
            bundle.setClassLoader(RestaurantInfoDialogArgs::class.java.classLoader)
            val __bundle : RestaurantInfoBundle?
            if (bundle.containsKey("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
                    // The untyped get returns the stored object, and the cast turns it into a
                    // RestaurantInfoBundle. An object of another type under this key fails with
                    // ClassCastException.
                    __bundle = bundle.get("bundle") as RestaurantInfoBundle?
                } else {
                    throw UnsupportedOperationException(RestaurantInfoBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, in the same way as an
                // absent key.
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return RestaurantInfoDialogArgs(__bundle)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestaurantInfoDialogArgs {
            val __bundle : RestaurantInfoBundle?
            if (savedStateHandle.contains("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
                    // The value type is inferred from the declared RestaurantInfoBundle? variable.
                    // The null check below covers a key stored with a null value.
                    __bundle = savedStateHandle["bundle"]
                } else {
                    throw UnsupportedOperationException(RestaurantInfoBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return RestaurantInfoDialogArgs(__bundle)
        }
    }
}
