/*
 * Carries a menu's opening time and a timetable of labelled string lists through Android parcels.
 * writeToParcel writes the start string, then the entry count, then each Pair as a Serializable
 * object. CREATOR reads them back in that same order, so a new field must be written and read at
 * the same position.
 */
package com.zenvara.client.features.restaurant.models

import android.os.Parcel
import android.os.Parcelable

data class MenuAvailability(
    val openFrom: String,
    val timetable: List<Pair<String, List<String>>>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openFrom)
        parcel.writeInt(timetable.size)
        for (item in timetable) {
            parcel.writeSerializable(item)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuAvailability> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MenuAvailability {
                val openFrom = parcel.readString()
                val timetableSize = parcel.readInt()
                val timetable = ArrayList<Any?>(timetableSize)
                // The count read first sets how many pairs to deserialize; the cast below is
                // unchecked, so element types are not verified on read.
                for (i in 0 until timetableSize) {
                    timetable.add(parcel.readSerializable())
                }
                return MenuAvailability(openFrom!!, timetable as List<Pair<String, List<String>>>)
            }

            override fun newArray(size: Int): Array<MenuAvailability?> = arrayOfNulls(size)
        }
    }
}
