/*
 * Describes one tax line: a name, an optional description, an integer price and whether it applies
 * to tips. Parcelable support writes these four values in order, and CREATOR reads them back in
 * that same order.
 */
package com.zenvara.client.core.models.restaurant

import android.os.Parcel
import android.os.Parcelable

data class TaxInfo(
    val name: String,
    val description: String? = null,
    val price: Int,
    val applyForTips: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(price)
        // Stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (applyForTips) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxInfo> {
        override fun createFromParcel(parcel: Parcel): TaxInfo {
            // The order must mirror writeToParcel. name is asserted non-null, so null there
            // throws.
            return TaxInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaxInfo?> {
            return arrayOfNulls(size)
        }
    }
}
