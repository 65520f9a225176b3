/*
 * Holds one banner's id, title, image and optional destination, and writes it to and reads it back
 * from an Android Parcel by hand.
 */
package com.zenvara.client.core.models.discovery

import android.os.Parcel
import android.os.Parcelable

data class BannerItem(
    val id: Int,
    val title: String,
    val image: String,
    val destination: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerItem> = object : Parcelable.Creator<BannerItem> {
            override fun createFromParcel(source: Parcel): BannerItem = BannerItem(source)
            override fun newArray(size: Int): Array<BannerItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Title and image are asserted
     * non-null, while destination may come back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(destination)
    }
}
