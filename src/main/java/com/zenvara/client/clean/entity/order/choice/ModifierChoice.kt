/*
 * Modifier choice that extends ChoiceItem with a nullable price, a quantity defaulting to 1 and a
 * nullable availability flag. It has its own parcel layout and equality, and that equality leaves
 * availability out.
 */
package com.zenvara.client.clean.entity.order.choice

import android.os.Parcel
import android.os.Parcelable

data class ModifierChoice(
        override val id: Int,
        override var orderIndex: Int = 0,
        override var title: String? = null,
        var price: Int? = null,
        var quantity: Int = 1,
        var isAvailable: Boolean? = null) : ChoiceItem(id, title) {
    companion object CREATOR : Parcelable.Creator<ModifierChoice> {

        override fun createFromParcel(parcel: Parcel): ModifierChoice {
            // Arguments are read in write order: id, orderIndex, title, price, quantity,
            // isAvailable.
            return ModifierChoice(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    })
        }

        override fun newArray(size: Int): Array<ModifierChoice?> {
            return arrayOfNulls(size)
        }
    }

    // Availability is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ModifierChoice::class.java != other.javaClass) return false
        val choice = other as? ModifierChoice ?: return false
        return id == choice.id &&
                orderIndex == choice.orderIndex &&
                title == choice.title &&
                price == choice.price &&
                quantity == choice.quantity
    }

    /**
     * Uses the usual 31-multiplier hash over exactly the fields equals compares. A null title or
     * null price contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orderIndex
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (price ?: 0)
        result = 31 * result + quantity
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orderIndex)
        parcel.writeString(title)
        // The elvis branch runs only when price is null, because the let block returns Unit
        // otherwise.
        price?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(quantity)
        isAvailable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
