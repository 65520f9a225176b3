/*
 * Holds a restaurant's travel time, its distance in both feet and meters, and an optional map
 * position. getTravelTime turns these into one display string, choosing imperial or metric units
 * from the default locale's country. The class parcels all four constructor values and restores
 * them in the same order.
 */
package com.zenvara.client.core.models.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import java.util.Locale

data class RestaurantDistance(
    val minutes: Int,
    val foots: Int,
    val meters: Int,
    val latLng: LatLng?
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it, and init recomputes it after unparcelling.
     */
    val isImgNeeded: Boolean

    init {
        isImgNeeded = minutes < 60
    }

    fun getTravelTime(): String? {
        // Imperial units apply only when the default locale's country code is one of these five.
        val imperialCountries = setOf("GB", "LR", "MM", "UK", "US")
        val country = Locale.getDefault().country.uppercase(Locale.getDefault()) // Force uppercase
        val isImperial = imperialCountries.contains(country)

        val distance = if (isImperial) foots else meters
        // This is the number of feet in a mile or meters in a kilometre, used both as the cutoff
        // for switching to the larger unit and as its divisor.
        val distanceFactor = if (isImperial) 5280 else 1000

        // Distances beyond 100 large units give no text, for example more than 100000 m or 528000
        // ft.
        if (distance > distanceFactor * 100) {
            return null
        }

        return when {
            // Zero minutes is shown as "1 min", and anything under an hour is shown as minutes.
            minutes == 0 -> "1 min"
            minutes < 60 -> "$minutes min"
            else -> {
                val prevMeasurement = if (isImperial) "mi" else "km"
                val currMeasurement = if (isImperial) "ft" else "m"

                // From 60 minutes upward, distance replaces time, and short distances stay in
                // small units, so 850 m shows as "850 m".
                if (distance < distanceFactor) {
                    return "$distance $currMeasurement"
                } else {
                    // For example, 12345 m gives 12.345 and then "12.3 km". A locale decimal comma
                    // is swapped for a dot.
                    val formattedDistance = DecimalFormat("##.#").format(distance.toDouble() / distanceFactor)
                    formattedDistance.replace(",", ".") + " " + prevMeasurement

                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minutes)
        parcel.writeInt(foots)
        parcel.writeInt(meters)
        // latLng may be null, and createFromParcel reads it back with this class's loader.
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDistance> {
        override fun createFromParcel(parcel: Parcel): RestaurantDistance {
            return RestaurantDistance(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(RestaurantDistance::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestaurantDistance?> {
            return arrayOfNulls(size)
        }
    }
}
