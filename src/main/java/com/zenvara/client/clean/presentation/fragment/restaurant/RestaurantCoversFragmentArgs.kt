/*
 * Holds the covers screen's arguments, a required urls array and a start position defaulting to 0,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "urls" and
 * "position". Both readers throw IllegalArgumentException when urls is missing or null and use 0
 * when position is missing.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class with an Array property, equals and hashCode compare urls by array reference, not
 * by content.
 */
data class RestaurantCoversFragmentArgs(
	val urls: Array<String>,
	val position: Int = 0
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putStringArray("urls", this.urls)
		result.putInt("position", this.position)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("urls", this.urls)
		result.set("position", this.position)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): RestaurantCoversFragmentArgs {
			// Set before reading so the bundle unparcels its values with this class's loader.
			bundle.classLoader = RestaurantCoversFragmentArgs::class.java.classLoader
			val __urls : Array<String>?
			if (bundle.containsKey("urls")) {
				__urls = bundle.getStringArray("urls")
				if (__urls == null) {
					throw IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"urls\" is missing and does not have an android:defaultValue")
			}
			val __position : Int
			if (bundle.containsKey("position")) {
				__position = bundle.getInt("position")
			} else {
				__position = 0
			}
			return RestaurantCoversFragmentArgs(__urls, __position)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				RestaurantCoversFragmentArgs {
			val __urls : Array<String>?
			if (savedStateHandle.contains("urls")) {
				__urls = savedStateHandle["urls"]
				if (__urls == null) {
					throw IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"urls\" is missing and does not have an android:defaultValue")
			}
			val __position : Int?
			if (savedStateHandle.contains("position")) {
				__position = savedStateHandle["position"]
				// Unlike Bundle.getInt, a SavedStateHandle can hold an explicit null under the
				// key, so this case must be rejected separately.
				if (__position == null) {
					throw IllegalArgumentException("Argument \"position\" of type integer does not support null" +
							" values")
				}
			} else {
				__position = 0
			}
			return RestaurantCoversFragmentArgs(__urls, __position)
		}
	}
}
