/*
 * Carries one restaurant badge across Android component boundaries as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and CREATOR rebuilds them by reading the same sequence
 * back.
 */
package com.zenvara.client.core.models.restaurant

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
        // Booleans are stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isType) 1 else 0)
        parcel.writeString(color)
        parcel.writeString(textColor)
        parcel.writeInt(if (isViewed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantBadge> {
        override fun createFromParcel(parcel: Parcel): RestaurantBadge {
            // Reads must follow the exact write order. title, color and textColor are asserted
            // non-null, so a parcel holding null in those slots throws NullPointerException, while
            // description may stay null.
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
