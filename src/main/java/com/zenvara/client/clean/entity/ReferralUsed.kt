/*
 * Carries three referral credit counts as an Android Parcelable, so the object can be passed
 * inside a Bundle or Intent.
 */
package com.zenvara.client.clean.entity

import android.os.Parcel
import android.os.Parcelable

data class ReferralUsed(
    val creditsOldAmount: Int,
    val creditsAmount: Int,
    val creditsLimit: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralUsed> = object : Parcelable.Creator<ReferralUsed> {
            // Reads the ints in the order writeToParcel writes them, so reordering either side
            // would swap the fields.
            override fun createFromParcel(`in`: Parcel) = ReferralUsed(`in`.readInt(), `in`.readInt(), `in`.readInt())

            override fun newArray(size: Int): Array<ReferralUsed?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(creditsOldAmount)
        dest.writeInt(creditsAmount)
        dest.writeInt(creditsLimit)
    }
}
