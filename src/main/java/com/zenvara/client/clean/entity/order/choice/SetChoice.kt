/*
 * ChoiceItem subclass carrying only id, orderIndex and title. Its data-class equality covers those
 * three fields, and it has its own CREATOR.
 */
package com.zenvara.client.clean.entity.order.choice

import android.os.Parcel
import android.os.Parcelable

data class SetChoice(
        override val id: Int,
        override var orderIndex: Int = 0,
        override var title: String? = null) : ChoiceItem(id, title) {
    companion object CREATOR : Parcelable.Creator<SetChoice> {

        override fun createFromParcel(parcel: Parcel): SetChoice {
            return SetChoice(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SetChoice?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order id, orderIndex, title must match createFromParcel. It differs from ChoiceItem's
     * id, title, orderIndex layout, so each class must be read back with its own CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orderIndex)
        parcel.writeString(title)
    }
}
