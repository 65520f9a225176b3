/*
 * Open parcelable base for a choice with an id, a nullable title and an orderIndex. Subclasses
 * override these properties and supply their own CREATOR and parcel layout.
 */
package com.zenvara.client.clean.entity.order.choice

import android.os.Parcel
import android.os.Parcelable

open class ChoiceItem(open val id: Int,
                      open var title: String?,
                      open var orderIndex: Int = 0) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChoiceItem> {
        /**
         * Reads id, title, orderIndex in exactly the order writeToParcel writes them, so the two
         * methods must change together.
         */
        override fun createFromParcel(parcel: Parcel): ChoiceItem {
            return ChoiceItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChoiceItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(orderIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

}
