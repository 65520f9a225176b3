/*
 * Wraps a threetenbp LocalDateTime so it can be ordered, stepped with ++, turned into a
 * DateTimeRange with the .. operator, and passed through an Android Parcel. Parceling writes the
 * value as one Serializable, and CREATOR reads it back the same way.
 */
package com.zenvara.client.legacy.models

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

class DateTime(val value: LocalDateTime) : Comparable<DateTime>, Parcelable {

    // Steps forward by one 15-minute slot
    operator fun inc() = DateTime(value.plusMinutes(15))

    operator fun rangeTo(that: DateTime) = DateTimeRange(this, that)

    override fun toString(): String {
        return "DateTime(value=$value)"
    }

    override fun compareTo(other: DateTime): Int {
        return this.value.compareTo(other.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTime> = DateTimeCreator()
    }

    class DateTimeCreator : Parcelable.Creator<DateTime> {
        /**
         * Casts whatever Serializable comes next to LocalDateTime, so the parcel must have been
         * written by writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): DateTime = DateTime(
            parcel.readSerializable() as LocalDateTime
        )

        override fun newArray(size: Int): Array<DateTime?> = arrayOfNulls(size)

    }
}
