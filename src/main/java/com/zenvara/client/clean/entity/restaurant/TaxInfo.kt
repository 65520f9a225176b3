/*
 * Describes one named tax with an optional description and an integer price. It is parcelled in
 * name, description, price order.
 */
package com.zenvara.client.clean.entity.restaurant

import android.os.Parcel
import android.os.Parcelable

data class TaxInfo(
    val name: String,
    val description: String? = null,
    val price: Int
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxInfo> {
        override fun createFromParcel(parcel: Parcel): TaxInfo {
            // Because of the !!, a null name in the parcel throws; description may be null.
            return TaxInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TaxInfo?> {
            return arrayOfNulls(size)
        }
    }
}
