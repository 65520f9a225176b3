/*
 * Android Parcelable time window whose day fields are computed from start when constructed, so
 * only start and end travel in the parcel.
 */
package com.zenvara.client.core.models.menu

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

@Parcelize
data class Schedule(
    val start: ZonedDateTime,
    val end: ZonedDateTime
) : Parcelable {
    // Derived from start, so not written to the parcel
    @IgnoredOnParcel
    val dayOfWeek: DayOfWeek = DayOfWeek.from(start.dayOfWeek.value)

    @IgnoredOnParcel
    val dayOfYear: Int = start.dayOfYear

    override fun toString(): String {
        return "$dayOfWeek | $start | $end"
    }

    /**
     * Drops the dates, so windows on different days with equal clock times give equal keys.
     */
    fun toKey() = GroupKey(start.toLocalTime(), end.toLocalTime())

    data class GroupKey(
        val from: LocalTime,
        val to: LocalTime
    )
}
