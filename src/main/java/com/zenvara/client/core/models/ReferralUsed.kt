/*
 * Holds three credit counts for a used referral and makes them Parcelable by hand, writing and
 * reading them as three ints in a fixed order.
 */
package com.zenvara.client.core.models

import android.os.Parcel
import android.os.Parcelable

data class ReferralUsed(
    val creditsOldAmount: Int,
    val creditsAmount: Int,
    val creditsLimit: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(creditsOldAmount)
        parcel.writeInt(creditsAmount)
        parcel.writeInt(creditsLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralUsed> {
        override fun createFromParcel(parcel: Parcel): ReferralUsed {
            // Reads must follow the order used in writeToParcel (old amount, amount, limit), or
            // the values silently land in the wrong fields.
            return ReferralUsed(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReferralUsed?> {
            return arrayOfNulls(size)
        }
    }
}
