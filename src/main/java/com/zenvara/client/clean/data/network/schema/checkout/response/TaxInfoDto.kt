/*
 * Gson model of a checkout tax line that can also pass through Android Parcels; its JSON key
 * "value" is stored as price.
 */
package com.zenvara.client.clean.data.network.schema.checkout.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxInfoDto(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val price: Int
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and throws if the title read back is
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * The write order must match the Parcel constructor's read order: title, description, price.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds parcelled instances through this companion, which must be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<TaxInfoDto> {
        override fun createFromParcel(parcel: Parcel): TaxInfoDto = TaxInfoDto(parcel)
        override fun newArray(size: Int): Array<TaxInfoDto?> = arrayOfNulls(size)
    }
}
