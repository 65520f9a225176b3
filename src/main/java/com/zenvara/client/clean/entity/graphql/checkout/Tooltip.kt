/*
 * Typed message shown at checkout and parcelled as its type name followed by the message. CREATOR
 * reads both back in that order.
 */
package com.zenvara.client.clean.entity.graphql.checkout

import android.os.Parcel
import android.os.Parcelable

data class Tooltip(
    val type: Type,
    val message: String
) : Parcelable {

    enum class Type {
        MAX_DISCOUNT,
        MIN_CHECK
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so reading depends on the constant names staying the same.
        parcel.writeString(type.name)
        parcel.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Tooltip> {
            override fun createFromParcel(parcel: Parcel): Tooltip = Tooltip(
                type = Type.valueOf(parcel.readString()!!),
                message = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Tooltip?> = arrayOfNulls(size)
        }
    }
}
