/*
 * Carries a reward amount, percent and two title/subtitle pairs, and writes them to and reads them
 * from an Android Parcel by hand in one fixed field order.
 */
package com.zenvara.client.core.models.history

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val amount: Int,
    val percent: Int,
    val rmbTitle: String,
    val rmbSubtitle: String?,
    val rsTitle: String,
    val rsSubtitle: String?
): Parcelable {
    /**
     * Banner and screen data each count as present only when their title is non-empty.
     */
    fun hasBannerData() = rmbTitle.isNotEmpty()
    fun hasScreenData() = rsTitle.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(percent)
        parcel.writeString(rmbTitle)
        parcel.writeString(rmbSubtitle)
        parcel.writeString(rsTitle)
        parcel.writeString(rsSubtitle)
    }

    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            // Reads fields in the exact order writeToParcel wrote them; both titles are asserted
            // non-null, while the subtitles stay nullable.
            return RewardInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RewardInfo?> = arrayOfNulls(size)
    }
}
