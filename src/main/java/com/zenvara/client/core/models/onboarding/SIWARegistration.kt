/*
 * Carries the registration fields from a Sign in with Apple flow across Android Parcel boundaries.
 * The parcel constructor reads the strings in exactly the order that writeToParcel writes them,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.zenvara.client.core.models.onboarding

import android.os.Parcel
import android.os.Parcelable

/**
 * Registration data obtained from a Sign in with Apple flow.
 */
data class SIWARegistration(
    val accessToken: String,
    val phone: String,
    val deviceUID: String,
    val firstName: String? = null,
    val lastName: String? = null,
) : Parcelable {

    /**
     * The first three reads use !!, so a null in any of those slots throws NullPointerException;
     * firstName and lastName may come back null.
     */
    constructor(parcel: Parcel) : this(
        accessToken = parcel.readString()!!,
        phone = parcel.readString()!!,
        deviceUID = parcel.readString()!!,
        firstName = parcel.readString(),
        lastName = parcel.readString()
    )

    /**
     * Keep this order in step with the parcel constructor: the three required strings first, then
     * the two names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(phone)
        parcel.writeString(deviceUID)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SIWARegistration> {
        override fun createFromParcel(parcel: Parcel): SIWARegistration = SIWARegistration(parcel)
        override fun newArray(size: Int): Array<SIWARegistration?> = arrayOfNulls(size)
    }
}
