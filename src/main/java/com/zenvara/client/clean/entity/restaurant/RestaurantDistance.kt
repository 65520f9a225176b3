/*
 * Carries a travel estimate (minutes, distance in feet and meters, and an optional map point) and
 * turns it into a short display label. It is Parcelable, writing and reading its fields in the
 * same order.
 */
package com.zenvara.client.clean.entity.restaurant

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
): Parcelable {

    /**
     * Uses the same 60-minute cutoff by which getTravelTime chooses a minutes label over a
     * distance label.
     */
    val isImgNeeded: Boolean
        get() = minutes < 60

    fun getTravelTime(): String? {
        // Countries in this list get imperial units (feet, 5280 per mile); all others get meters,
        // 1000 per kilometer.
        val isLRorMMorUK = listOf("GB", "LR", "MM", "UK", "US").contains(Locale.getDefault().country.uppercase(Locale.getDefault()))
        val dist = if (isLRorMMorUK) foots else meters
        val coef = if (isLRorMMorUK) 5280 else 1000
        return when {
            // Past 100 miles or 100 km, no label is produced, even when minutes is small.
            dist > 100 * coef -> null
            // A value of zero minutes is shown as 1 min.
            minutes == 0 -> "1 min"
            minutes < 60 -> "$minutes min"
            else -> {
                val fullDist = if (isLRorMMorUK) "mi" else "km"
                val halfDist = if (isLRorMMorUK) "ft" else "m"
                // For example, at 75 minutes, 2500 meters becomes 2.5 km, and 800 meters stays 800
                // m.
                if (dist >= coef) {
                    val formatter = DecimalFormat("##.#")
                    val d = dist.toDouble() / coef
                    // DecimalFormat follows the default locale, so a comma decimal separator is
                    // turned into a dot.
                    val cDist = formatter.format(d).replace("[,]".toRegex(), ".")
                    "$cDist $fullDist"
                } else
                    "${dist} $halfDist"
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minutes)
        parcel.writeInt(foots)
        parcel.writeInt(meters)
        // latLng may be null; writeParcelable records the null, and readParcelable returns it as
        // null.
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
