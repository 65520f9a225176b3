/*
 * Represents one time window as two zoned timestamps and parcels them by Java serialization,
 * reading start and then end in the order they were written. dayOfWeek and dayOfYear are computed
 * once from start at construction. toKey drops the dates and zones, so windows with the same clock
 * times on different days produce equal GroupKeys for grouping.
 */
package com.zenvara.client.clean.entity.menu

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.core.models.menu.DayOfWeek
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

data class Schedule(
        val start: ZonedDateTime,
        val end: ZonedDateTime
) : Parcelable {

    data class GroupKey(
            val from: LocalTime,
            val to: LocalTime
    )

    /**
     * Passes the ISO day number of start, where Monday is 1 and Sunday is 7, to DayOfWeek.from.
     */
    val dayOfWeek: DayOfWeek = DayOfWeek.from(start.dayOfWeek.value)
    val dayOfYear: Int = start.dayOfYear

    fun toKey(): GroupKey {
        val from = start.toLocalTime()
        val to = end.toLocalTime()

        return GroupKey(from, to)
    }

    override fun toString(): String {
        return "$dayOfWeek | $start | $end"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // ZonedDateTime is Serializable, so each timestamp, zone included, is written whole and
        // cast back on read.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(
                    start = parcel.readSerializable() as ZonedDateTime,
                    end = parcel.readSerializable() as ZonedDateTime
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
