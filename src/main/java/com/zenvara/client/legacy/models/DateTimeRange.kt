/*
 * Pairs two DateTime endpoints as a closed range that can be iterated and parceled. Iteration is
 * handed to DateTimeRangeIterator with both endpoints. Parceling writes start and then
 * endInclusive through DateTime's own parcel format, and the creator reads two DateTimes back in
 * that order.
 */
package com.zenvara.client.legacy.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.ClosedRange
import datetime.DateTimeRangeIterator

class DateTimeRange(
    override val start: DateTime,
    override val endInclusive: DateTime,
) : ClosedRange<DateTime>, Iterable<DateTime>, Parcelable {

    override fun toString() =
        "DateTimeRange(start=$start, endInclusive=$endInclusive)"

    override fun iterator() = DateTimeRangeIterator(start, endInclusive)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        start.writeToParcel(out, flags)
        endInclusive.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeRange> = DateTimeRangeCreator()
    }

    class DateTimeRangeCreator : Parcelable.Creator<DateTimeRange> {
        /**
         * Kotlin evaluates arguments left to right, so the first read fills start, matching the
         * order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): DateTimeRange = DateTimeRange(
            DateTime.CREATOR.createFromParcel(parcel),
            DateTime.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DateTimeRange?> = arrayOfNulls(size)

    }
}
