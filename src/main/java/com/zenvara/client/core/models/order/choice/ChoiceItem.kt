/*
 * Base choice with an id, optional title and order index that Android can parcel. Fields are
 * written and read back in the order id, title, orderIndex. Subclasses override writeToParcel and
 * supply their own CREATOR with their own field order.
 */
package com.zenvara.client.core.models.order.choice

import android.os.Parcel
import android.os.Parcelable

open class ChoiceItem constructor(open val id: Int,
                                  open var title: String?,
                                  open var orderIndex: Int = 0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoiceItem> = object : Parcelable.Creator<ChoiceItem> {

            override fun createFromParcel(inParcel: Parcel): ChoiceItem {
                return ChoiceItem(
                        inParcel.readInt(),
                        inParcel.readString(),
                        inParcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ChoiceItem>(size)
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        with(outParcel) {
            writeInt(id)
            writeString(title)
            writeInt(orderIndex)
        }
    }

    override fun describeContents() = 0
}
