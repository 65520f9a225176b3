/*
 * Holds one menu item and hand-writes its Parcel form. writeToParcel emits the scalar fields in a
 * fixed order, then each list as a count followed by its elements, and CREATOR.createFromParcel
 * reads them back in exactly that order, so both sides must change together. Nested Mark and
 * ModifiersSet entries are rebuilt through parcelize's creator lookup, and Schedule entries
 * through its own CREATOR.
 */
package com.zenvara.client.clean.entity.menu

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Product(
        val id: Int,
        val title: String,
        val description: String?,
        val price: Int,
        val cover: String?,
        val isDisabled: Boolean,
        val marks: List<Mark>,
        val modifiersSets: List<ModifiersSet>,
        val schedule: List<Schedule>
) : Parcelable {

    /**
     * Joins the mark titles with joinToString's default ", " separator, so titles "Hot" and "New"
     * give "Hot, New"; with no marks it returns an empty string.
     */
    fun specialMarkDescription(): String {
        return when (marks.isNotEmpty()) {
            true -> marks.joinToString(transform = { it.title })
            false -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(price)
        dest.writeString(cover)
        // Parcel has no boolean slot here, so the flag travels as 1 or 0, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (isDisabled) 1 else 0)

        // Each list is preceded by its size so the reader knows how many elements to consume; the
        // order marks, modifiersSets, schedule must match createFromParcel.
        dest.writeInt(marks.size)
        for (m in marks) {
            m.writeToParcel(dest, flags)
        }

        dest.writeInt(modifiersSets.size)
        for (ms in modifiersSets) {
            ms.writeToParcel(dest, flags)
        }

        dest.writeInt(schedule.size)
        for (s in schedule) {
            s.writeToParcel(dest, flags)
        }
    }

    companion object {

        /**
         * Builds a placeholder where only id carries data: the title is empty, the price is -1,
         * the nullable fields are null and the lists are empty.
         */
        fun fromId(id: Int): Product {
            return Product(
                    id = id,
                    title = "",
                    description = null,
                    price = -1,
                    cover = null,
                    isDisabled = false,
                    marks = emptyList(),
                    modifiersSets = emptyList(),
                    schedule = emptyList()
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {

            override fun createFromParcel(parcel: Parcel): Product {
                val id = parcel.readInt()
                // title is written without a null check, so the reader asserts non-null, and a
                // null string in the parcel throws NullPointerException here.
                val title = parcel.readString()!!
                val description = parcel.readString()
                val price = parcel.readInt()
                val cover = parcel.readString()
                val isDisabled = parcel.readInt() != 0

                // The stored count serves as both the ArrayList capacity and the loop bound; a
                // count of 0 yields an empty list.
                val marksSize = parcel.readInt()
                val marks = ArrayList<Mark>(marksSize)
                for (i in 0 until marksSize) {
                    marks.add(parcelableCreator<Mark>().createFromParcel(parcel))
                }

                val setsSize = parcel.readInt()
                val sets = ArrayList<ModifiersSet>(setsSize)
                for (i in 0 until setsSize) {
                    sets.add(parcelableCreator<ModifiersSet>().createFromParcel(parcel))
                }

                val scheduleSize = parcel.readInt()
                val schedule = ArrayList<Schedule>(scheduleSize)
                for (i in 0 until scheduleSize) {
                    schedule.add(Schedule.CREATOR.createFromParcel(parcel))
                }

                return Product(id, title, description, price, cover, isDisabled, marks, sets, schedule)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
