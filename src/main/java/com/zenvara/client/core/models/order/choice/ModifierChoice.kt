/*
 * Modifier choice adding price, quantity and availability to ChoiceItem, parcelled in the order
 * id, orderIndex, title, price, quantity, isAvailable. Nullable fields are written as a 0/1
 * presence flag, followed by the value only when it is present, and createFromParcel checks the
 * flag before reading. Equality and hashing skip isAvailable.
 */
package com.zenvara.client.core.models.order.choice

import android.os.Parcel
import android.os.Parcelable

data class ModifierChoice constructor(override val id: Int,
                                      override var orderIndex: Int = 0,
                                      override var title: String? = null,
                                      var price: Int? = null,
                                      var quantity: Int = 1,
                                      var isAvailable: Boolean? = null
) : ChoiceItem(id = id, title = title) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifierChoice> = object : Parcelable.Creator<ModifierChoice> {

            override fun createFromParcel(inParcel: Parcel): ModifierChoice {
                return ModifierChoice(
                        inParcel.readInt(),
                        inParcel.readInt(),
                        inParcel.readString(),
                        if (inParcel.readInt() == 0) null else inParcel.readInt(),
                        inParcel.readInt(),
                        if (inParcel.readInt() == 0) null else inParcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ModifierChoice>(size)
        }
    }

    // Availability is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a plain ChoiceItem or SetChoice with matching fields
        // is never equal.
        if (javaClass != other?.javaClass) return false
        val choice = other as? ModifierChoice ?: return false
        return id == choice.id && orderIndex == choice.orderIndex && title == choice.title
                && price == choice.price && quantity == choice.quantity
    }

    /**
     * Combines the same fields as equals, so equal choices hash alike; a null price contributes 0,
     * just as a price of 0 does.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orderIndex
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (price ?: 0)
        result = 31 * result + quantity
        return result
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        with(outParcel) {
            writeInt(id)
            writeInt(orderIndex)
            writeString(title)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price ?: 0)
            }
            writeInt(quantity)
            if (isAvailable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Availability is stored as 1 for true and 0 for false after its presence flag.
                writeInt(if (isAvailable!!) 1 else 0)
            }
        }
    }

}
