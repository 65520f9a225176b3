/*
 * Holds registration fields as a Parcelable: three required strings and two optional names that
 * default to null. writeToParcel and CREATOR must keep the same field order.
 */
package com.zenvara.client.clean.entity

import android.os.Parcel
import android.os.Parcelable

data class SIWARegistration(
    val accessToken: String,
    val phone: String,
    val deviceUID: String,
    val firstName: String? = null,
    val lastName: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(phone)
        parcel.writeString(deviceUID)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SIWARegistration> {
        override fun createFromParcel(parcel: Parcel): SIWARegistration {
            // The first three reads use !! because those fields are non-null. A parcel holding
            // null in those slots throws here, while both name fields may come back null.
            return SIWARegistration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SIWARegistration?> {
            return arrayOfNulls(size)
        }
    }
}
