/*
 * Holds a title and optional subtitle that can travel through an Android Parcel; writeToParcel and
 * createFromParcel must keep the same field order, title then subtitle.
 */
package com.zenvara.client.core.models.rewards

import android.os.Parcel
import android.os.Parcelable

data class BubbleData(val title: String, val subtitle: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<BubbleData> {
        override fun createFromParcel(parcel: Parcel): BubbleData {
            // The title is asserted non-null on read, while the subtitle may come back null.
            return BubbleData(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<BubbleData?> {
            return arrayOfNulls(size)
        }
    }
}
