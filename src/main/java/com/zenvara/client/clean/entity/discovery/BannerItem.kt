/*
 * Holds a banner's id, image and optional destination, and makes the banner Parcelable so it can
 * travel inside a Parcel.
 */
package com.zenvara.client.clean.entity.discovery

import android.os.Parcel
import android.os.Parcelable

data class BannerItem(
    val id: Int,
    val image: String,
    val destination: String?
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(image)
        out.writeString(destination)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerItem> = object : Parcelable.Creator<BannerItem> {
            override fun createFromParcel(parcel: Parcel): BannerItem {
                // Reading image with !! throws if a null string was stored; destination stays
                // nullable.
                return BannerItem(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<BannerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
