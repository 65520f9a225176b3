/*
 * Mutable, parcelable set of registration fields that can be filled in stages, because every field
 * is nullable and defaults to null.
 */
package com.zenvara.client.clean.entity

import android.os.Parcel
import android.os.Parcelable

data class EmailRegistration(
        var phone: String? = null,
        var email: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var password: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the five strings in a fixed order. createFromParcel reads them back by position, so
     * adding or reordering a field here without the same change there shifts values into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(phone)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(password)
        }
    }

    companion object CREATOR : Parcelable.Creator<EmailRegistration> {
        override fun createFromParcel(parcel: Parcel) =
                EmailRegistration(
                        phone = parcel.readString(),
                        email = parcel.readString(),
                        firstName = parcel.readString(),
                        lastName = parcel.readString(),
                        password = parcel.readString()
                )

        override fun newArray(size: Int) = arrayOfNulls<EmailRegistration>(size)
    }

    /**
     * Nulls all five fields, returning the instance to its default state so it can be reused.
     */
    fun clear() {
        email = null
        firstName = null
        lastName = null
        password = null
        phone = null
    }
}
