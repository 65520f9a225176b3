/*
 * Carries referral and signup display texts and makes them Parcelable, so they can be passed
 * through Android Parcels. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor reads them back in that same order. The nullable id is written as an int flag
 * followed by the value. CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.zenvara.client.core.models.user

import android.os.Parcel
import android.os.Parcelable

data class ReferData(
    val avatar: String?,
    val name: String?,
    val refAmount: Int,
    val code: String,
    val id: Int?,
    val slug: String?,
    val title: String?,
    val description: String?,
    val signupTitle: String?,
    val signupText: String?,
    val signupButton: String?,
    val signupScreenButtonText: String?,
    val restaurantCover: String?,
    val restaurantSignupTitle:String?,
    val restaurantSignupText: String?
): Parcelable {
    /**
     * Reads must match writeToParcel's order exactly; code is non-null, so a null read throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        // a leading 0 marks a missing id, otherwise the id follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeInt(refAmount)
        parcel.writeString(code)
        // Parcel ints cannot hold null, so a 1 followed by the value marks a present id.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(signupTitle)
        parcel.writeString(signupText)
        parcel.writeString(signupButton)
        parcel.writeString(signupScreenButtonText)
        parcel.writeString(restaurantCover)
        parcel.writeString(restaurantSignupTitle)
        parcel.writeString(restaurantSignupText)
    }

    /**
     * Returns 0 because the written fields are only strings and ints.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferData> {
        override fun createFromParcel(parcel: Parcel): ReferData {
            return ReferData(parcel)
        }

        /**
         * Gives the platform an array of nulls to fill.
         */
        override fun newArray(size: Int): Array<ReferData?> {
            return arrayOfNulls(size)
        }
    }
}
