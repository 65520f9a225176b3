/*
 * Pairs a message with a tooltip kind and parcels both as strings.
 */
package com.zenvara.client.core.models.checkout

import android.os.Parcel
import android.os.Parcelable

data class Tooltip(
        val type: Type,
        val message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written as its constant name, so reading depends on valueOf matching that
        // name exactly.
        parcel.writeString(type.name)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tooltip> {
            override fun createFromParcel(parcel: Parcel): Tooltip {
                return Tooltip(
                        type = Type.valueOf(parcel.readString()!!),
                        message = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Tooltip?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Type {
        MAX_DISCOUNT, MIN_CHECK
    }
}
