/*
 * Holds the display data for a restaurant badge and flattens it into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or the
 * fields after a mismatch are read wrongly.
 */
package com.zenvara.client.clean.entity.restaurant

import android.os.Parcel
import android.os.Parcelable

data class RestaurantBadge(
    val id: Int,
    val title: String,
    val description: String?,
    val isType: Boolean,
    val color: String,
    val textColor: String,
    val isViewed: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isType) 1 else 0)
        parcel.writeString(color)
        parcel.writeString(textColor)
        parcel.writeInt(if (isViewed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantBadge> {
        /**
         * Reads the fields in exactly the order they were written. Because of the !! on title,
         * color and textColor, a null in any of those slots throws, while description may stay
         * null.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantBadge {
            return RestaurantBadge(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RestaurantBadge?> {
            return arrayOfNulls(size)
        }
    }
}
