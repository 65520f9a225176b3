/*
 * Carries whether a user exists, their allowed sign-in methods and an optional key, and is
 * Parcelable so it can pass between Android components; most checks test whether the list holds
 * one given method.
 */
package com.zenvara.client.clean.entity.onboarding

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserAuthInfo(
    val isUserExist: Boolean,
    val availableAuthTypes: List<AuthType>,
    val apiKey: String?
) : Parcelable {

    fun hasFacebook(): Boolean =
        availableAuthTypes.isNullOrEmpty().not() && availableAuthTypes.contains(AuthType.FACEBOOK)

    fun hasEmail(): Boolean =
        availableAuthTypes.isNullOrEmpty().not() && availableAuthTypes.contains(AuthType.EMAIL)

    fun hasGoogle(): Boolean =
        availableAuthTypes.isNullOrEmpty().not() && availableAuthTypes.contains(AuthType.GOOGLE)

    fun hasSiwa(): Boolean =
        availableAuthTypes.isNullOrEmpty().not() && availableAuthTypes.contains(AuthType.SIWA)

    fun isOneFactorAuth(): Boolean =
        availableAuthTypes.isNullOrEmpty().not() && availableAuthTypes.contains(AuthType.SINGLE_FACTOR)

    /**
     * True only when EMAIL is the single entry, so a list of EMAIL and EMAIL has size 2 and fails.
     */
    fun hasOnlyEmail(): Boolean =
        availableAuthTypes.size == 1 && availableAuthTypes.contains(AuthType.EMAIL)
}
