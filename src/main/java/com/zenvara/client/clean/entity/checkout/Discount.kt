/*
 * Carries a discount's optional title, description and amount, and writes them to an Android
 * Parcel and reads them back so the object can pass between components.
 */
package com.zenvara.client.clean.entity.checkout

import android.os.Parcel
import android.os.Parcelable

data class Discount(
        val title: String?,
        val description: String?,
        val value: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // A presence flag precedes the optional value
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            // Reads the fields in the order writeToParcel wrote them, and reads the amount only
            // after a nonzero flag. For example, flag 1 then 15 gives 15, while flag 0 gives null.
            return Discount(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
