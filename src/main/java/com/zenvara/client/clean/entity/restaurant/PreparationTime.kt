/*
 * Holds a preparation window as two integers, shows it as a dash-separated range divided by 60,
 * and writes both integers to a Parcel and reads them back.
 */
package com.zenvara.client.clean.entity.restaurant

import android.os.Parcel
import android.os.Parcelable

data class PreparationTime(
    private val value: Int,
    private val lagTime: Int,
) : Parcelable {

    /**
     * Integer division truncates, so value 600 and lagTime 330 give "10-15" (930 / 60 = 15).
     */
    override fun toString() = "${value / 60}-${(value + lagTime) / 60}"

    companion object CREATOR : Parcelable.Creator<PreparationTime> {
        /**
         * Reads the two integers in the same order writeToParcel wrote them; swapping the order
         * would swap value and lagTime.
         */
        override fun createFromParcel(parcel: Parcel) = PreparationTime(
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PreparationTime?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(lagTime)
    }
}
