/*
 * Set choice with no fields beyond ChoiceItem, parcelled as id, orderIndex, title. This order
 * differs from ChoiceItem's id, title, orderIndex, so a parcel must be read by the CREATOR of the
 * class that wrote it.
 */
package com.zenvara.client.core.models.order.choice

import android.os.Parcel
import android.os.Parcelable

data class SetChoice constructor(override val id: Int,
                                 override var orderIndex: Int = 0,
                                 override var title: String? = null
) : ChoiceItem(id = id, title = title) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetChoice> = object : Parcelable.Creator<SetChoice> {

            // Reads fields in the same order writeToParcel wrote them.
            override fun createFromParcel(inParcel: Parcel): SetChoice {
                return SetChoice(
                        inParcel.readInt(),
                        inParcel.readInt(),
                        inParcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SetChoice>(size)
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        with(outParcel) {
            writeInt(id)
            writeInt(orderIndex)
            writeString(title)
        }
    }

}
