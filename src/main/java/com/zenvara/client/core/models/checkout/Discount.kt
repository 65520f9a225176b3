/*
 * Holds a discount's optional title, description and amount, and writes them into an Android
 * Parcel and reads them back in the same order.
 */
package com.zenvara.client.core.models.checkout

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
        // A nullable Int needs a presence flag: null writes only 0, while a value of 250 writes 1
        // and then 250.
        if (value == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel): Discount {
                return Discount(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
