/*
 * Converts the four boolean arguments of the city-selection screen between a Bundle and a typed
 * value. toBundle writes each field under a fixed snake_case key, and fromBundle reads the fields
 * back by the same keys. The first three keys are required, and is_unauth_case falls back to
 * false, so the key strings in both methods must stay identical.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectCityFragmentArgs(
    val fromSplashScreen: Boolean,
    val locationEnabled: Boolean,
    val isCityDistanceLessThanMin: Boolean,
    val isUnauthCase: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        // All four keys are always written, even when a value is false, so a bundle made here
        // never makes fromBundle throw.
        val result = Bundle()
        result.putBoolean("from_splash_screen", this.fromSplashScreen)
        result.putBoolean("location_enabled", this.locationEnabled)
        result.putBoolean("is_city_distance_less_than_min", this.isCityDistanceLessThanMin)
        result.putBoolean("is_unauth_case", this.isUnauthCase)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCityFragmentArgs {
            bundle.classLoader = SelectCityFragmentArgs::class.java.classLoader
            // Keys are checked in a fixed order: from_splash_screen, then location_enabled, then
            // is_city_distance_less_than_min. The first missing key decides the error, so a bundle
            // holding only location_enabled fails on from_splash_screen.
            if (bundle.containsKey("from_splash_screen")) {
                val fromSplashScreen = bundle.getBoolean("from_splash_screen")
                if (bundle.containsKey("location_enabled")) {
                    val locationEnabled = bundle.getBoolean("location_enabled")
                    if (bundle.containsKey("is_city_distance_less_than_min")) {
                        val isCityDistanceLessThanMin = bundle.getBoolean("is_city_distance_less_than_min")
                        return SelectCityFragmentArgs(
                            fromSplashScreen,
                            locationEnabled,
                            isCityDistanceLessThanMin,
                            if (bundle.containsKey("is_unauth_case")) bundle.getBoolean("is_unauth_case") else false
                        )
                    } else {
                        throw IllegalArgumentException("Required argument \"is_city_distance_less_than_min\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"location_enabled\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from_splash_screen\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
