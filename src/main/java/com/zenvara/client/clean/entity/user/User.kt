/*
 * Models the signed-in user's profile: toUser merges a UserAuth (identity and credentials) with a
 * UserById (channel, city, settings, referral and credits) into one value, and the derived display
 * strings are fixed at construction.
 */
package com.zenvara.client.clean.entity.user

import com.zenvara.client.clean.entity.onboarding.City

data class User(
    val id: Int,
    val apiKey: String?,
    val email: String?,
    val firstName: String,
    val lastName: String?,
    val phone: String,
    val picture: String?,
    val isPasswordSet: Boolean,
    val fcmToken: String?,
    val pubnubChannel: String?,
    val currentCity: City?,
    val settings: UserById.Settings,
    val referral: Referral,
    val creditsCount: Int,
    val avatar: String?,
    val isCreditsAvailable: Boolean,
    val creditsLimit: Int,
    val bonusPercentage: Int
) {

    /**
     * A null or empty lastName gives only firstName: "Ann" with "Lee" gives "Ann Lee", and "Ann"
     * with null gives "Ann".
     */
    val fullName = firstName + if (lastName.isNullOrEmpty()) "" else " $lastName"
    /**
     * A null email leaves a trailing newline after the phone.
     */
    val contacts = "$phone\n${email.orEmpty()}"

    fun hasPhoto() = !picture.isNullOrEmpty()

    fun isDietaryPrefsOnboarded() = settings.isDpOnboardingPassed

    companion object {
        // Identity and credentials come from the auth response, profile data from the user lookup.
        fun toUser(userAuth: UserAuth, userById: UserById): User = userAuth.run {
            // Arguments are positional; the auth token fills fcmToken, and UserAuth.cityId is not
            // carried over.
            User(
                id, apiKey, email, firstName, lastName, phone, picture, isPasswordSet, token,
                userById.pubnubChannel, userById.currentCity, userById.settings, userById.referral,
                userById.creditsCount, userById.avatar, userById.isCreditsAvailable,
                userById.creditsLimit, userById.bonusPercentage
            )
        }
    }
}
