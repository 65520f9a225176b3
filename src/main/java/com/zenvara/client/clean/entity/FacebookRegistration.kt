/*
 * Immutable parcelable record of sign-up data in which only email may be null.
 */
package com.zenvara.client.clean.entity

import android.os.Parcel
import android.os.Parcelable

data class FacebookRegistration(
        val userId: String,
        val accessToken: String,
        val phone: String,
        val email: String?,
        val deviceUID: String

) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(accessToken)
            writeString(phone)
            writeString(email)
            writeString(deviceUID)
        }
    }

    companion object CREATOR : Parcelable.Creator<FacebookRegistration> {
        /**
         * Reads the fields in the order writeToParcel wrote them. The !! on every field except
         * email makes a null in any of them throw NullPointerException while unparceling, whereas
         * a null email passes through.
         */
        override fun createFromParcel(parcel: Parcel) =
                FacebookRegistration(
                        userId = parcel.readString()!!,
                        accessToken = parcel.readString()!!,
                        phone = parcel.readString()!!,
                        email = parcel.readString(),
                        deviceUID = parcel.readString()!!
                )

        override fun newArray(size: Int) = arrayOfNulls<FacebookRegistration>(size)
    }
}
