/*
 * Carries referral display data as a Parcelable, so it can be written to an Android Parcel and
 * rebuilt from it by reading the fields back in one fixed order.
 */
package com.zenvara.client.clean.entity.user

import android.os.Parcel
import android.os.Parcelable

data class ReferData(
    val name: String?,
    val refAmount: Int,
    val avatar: String?,
    val code: String,
    val slug: String?,
    val title: String?,
    val description: String?
) : Parcelable {

    /**
     * This write order must match the read order in createFromParcel, because a Parcel is read
     * back sequentially.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(refAmount)
        parcel.writeString(avatar)
        parcel.writeString(code)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReferData> {
        /**
         * The fourth value read fills the non-null code, so a null string at that position throws.
         */
        override fun createFromParcel(parcel: Parcel) = ReferData(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ReferData?> {
            return arrayOfNulls(size)
        }
    }
}
