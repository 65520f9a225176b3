/*
 * Holds the title, texts, button labels and close-icon flag of a generic dialog, and writes and
 * reads them through an Android Parcel so an instance can travel in a Bundle. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, and the CREATOR
 * companion rebuilds instances through that constructor.
 */
package com.zenvara.client.features.dialog

import android.os.Parcel
import android.os.Parcelable

data class GenericDialogData(
    val title: String = "",
    val text: String = "",
    val bannedText: String = "",
    val leftButton: String = "",
    val rightButton: String = "",
    val addCloseIcon: Boolean = false
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; a null string stops here on the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(bannedText)
        parcel.writeString(leftButton)
        parcel.writeString(rightButton)
        // Stored as an Int; on reading, any non-zero value becomes true.
        parcel.writeInt(if (addCloseIcon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenericDialogData> {
        override fun createFromParcel(parcel: Parcel): GenericDialogData {
            return GenericDialogData(parcel)
        }

        override fun newArray(size: Int): Array<GenericDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
