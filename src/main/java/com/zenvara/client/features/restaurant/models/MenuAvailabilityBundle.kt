/*
 * Bundles the nearest Schedule with a timetable like the one in MenuAvailability and moves both
 * through a Parcel. The schedule is written first as a nested Parcelable, then the timetable
 * count, then each Pair serialized. createFromParcel must consume them in exactly that order.
 */
package com.zenvara.client.features.restaurant.models

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.core.models.menu.Schedule

data class MenuAvailabilityBundle(
    val closestSchedule: Schedule,
    val timetable: List<Pair<String, List<String>>>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(closestSchedule, flags)
        parcel.writeInt(timetable.size)
        for (item in timetable) {
            parcel.writeSerializable(item)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuAvailabilityBundle> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MenuAvailabilityBundle {
                // The class's own loader lets the framework find the Schedule class; the !! turns
                // a missing schedule into an immediate exception instead of a null field.
                val closestSchedule = parcel.readParcelable<Schedule>(MenuAvailabilityBundle::class.java.classLoader)!!
                val timetableSize = parcel.readInt()
                val timetable = ArrayList<Any?>(timetableSize)
                for (i in 0 until timetableSize) {
                    timetable.add(parcel.readSerializable())
                }
                return MenuAvailabilityBundle(closestSchedule, timetable as List<Pair<String, List<String>>>)
            }

            override fun newArray(size: Int): Array<MenuAvailabilityBundle?> = arrayOfNulls(size)
        }
    }
}
