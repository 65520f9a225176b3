/*
 * Describes one menu option: its price, icon, flags and schedule, plus nested ModifiersSet groups,
 * which can hold further modifiers to any depth. Parcel support is written by hand. writeToParcel
 * and the Parcel constructor must keep the same field order, and nested sets are written and read
 * through ModifiersSet's own methods.
 */
package com.zenvara.client.core.models.menu

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Modifier(
    val id: Int,
    val orderIndex: Int,
    val title: String,
    val price: Int?,
    val icon: String?,
    val isDefault: Boolean,
    val isAvailable: Boolean = true,
    val modifiersSets: List<ModifiersSet>,
    val schedule: List<Schedule>
) : Parcelable {


    /**
     * Reads fields in the order writeToParcel writes them. Each list starts with a size, and
     * MutableList(size) reads that many entries in turn. A null title makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) { ModifiersSet(parcel) },
        MutableList(parcel.readInt()) { parcelableCreator<Schedule>().createFromParcel(parcel) }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orderIndex)
        parcel.writeString(title)
        // Presence flag, followed by the value only when a price is set
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeString(icon)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isAvailable) 1 else 0)
        // The count comes before the items so the constructor knows how many ModifiersSet entries
        // to read. Each set then writes its own modifiers through this method again.
        parcel.writeInt(modifiersSets.size)
        modifiersSets.forEach { modifiersSet -> modifiersSet.writeToParcel(parcel, flags) }

        parcel.writeInt(schedule.size)
        schedule.forEach { schedule -> schedule.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Modifier> {
        override fun createFromParcel(parcel: Parcel): Modifier = Modifier(parcel)

        override fun newArray(size: Int): Array<Modifier?> = arrayOfNulls(size)
    }
}
