/*
 * Carries a numeric rule with min, max and value fields and its ValidatorType, parcelled as id,
 * type name, min, max and value, and read back in that same order.
 */
package com.zenvara.client.clean.entity.menu

import android.os.Parcel
import android.os.Parcelable

data class Validator(
        val id: Int,
        val type: ValidatorType,
        val min: Int,
        val max: Int,
        val value: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The enum travels by its constant name and is restored with valueOf, so renaming a
        // constant breaks existing parcels, and an unknown name throws IllegalArgumentException.
        dest.writeString(type.name)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<Validator> {
        override fun createFromParcel(parcel: Parcel): Validator {
            return Validator(
                    id = parcel.readInt(),
                    type = ValidatorType.valueOf(parcel.readString()!!),
                    min = parcel.readInt(),
                    max = parcel.readInt(),
                    value = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Validator?> {
            return arrayOfNulls(size)
        }
    }
}
