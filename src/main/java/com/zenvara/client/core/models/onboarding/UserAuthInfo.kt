/*
 * Records whether a user exists, which auth types they can use and an optional API key, and moves
 * that across Android Parcels. The parcel holds an int flag, then a count followed by that many
 * enum names, then the key. The parcel constructor and writeToParcel must keep that layout in
 * step. The has… helpers test whether a type is in the list.
 */
package com.zenvara.client.core.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.clean.entity.onboarding.AuthType

data class UserAuthInfo(val isUserExist: Boolean,
                        val availableAuthTypes:List<AuthType>,
                        val apiKey : String?) : Parcelable {
    /**
     * Any nonzero flag reads as true. valueOf throws IllegalArgumentException for a name that
     * matches no AuthType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        mutableListOf<AuthType>().apply {
            repeat(parcel.readInt()) {
                add(AuthType.valueOf(parcel.readString()!!))
            }
        },
        parcel.readString()
        ) {
    }

    fun hasEmail() : Boolean {
        return availableAuthTypes.isNotEmpty() && availableAuthTypes.contains(AuthType.EMAIL)
    }

    /**
     * True only when the list has exactly one element and it is EMAIL; [EMAIL, GOOGLE] gives
     * false.
     */
    fun hasOnlyEmail() : Boolean {
        return availableAuthTypes.size == 1 && availableAuthTypes.contains(AuthType.EMAIL)
    }

    fun hasFacebook() : Boolean {
        return availableAuthTypes.isNotEmpty() && availableAuthTypes.contains(AuthType.FACEBOOK)
    }

    fun hasGoogle() : Boolean {
        return availableAuthTypes.isNotEmpty() && availableAuthTypes.contains(AuthType.GOOGLE)
    }

    fun hasSiwa() : Boolean {
        return availableAuthTypes.isNotEmpty() && availableAuthTypes.contains(AuthType.SIWA)
    }

    /** True when single-factor authentication is among the available auth types. */
    fun isOneFactorAuth(): Boolean {
        return availableAuthTypes.isNotEmpty() && availableAuthTypes.contains(AuthType.SINGLE_FACTOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isUserExist) 1 else 0)
        // The size goes first so the reader knows how many names follow; [EMAIL, GOOGLE] writes 2,
        // "EMAIL", "GOOGLE".
        parcel.writeInt(availableAuthTypes.size)
        availableAuthTypes.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeString(apiKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAuthInfo> {
        override fun createFromParcel(parcel: Parcel): UserAuthInfo {
            return UserAuthInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserAuthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
