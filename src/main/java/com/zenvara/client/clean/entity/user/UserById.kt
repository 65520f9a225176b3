/*
 * Immutable user record holding profile, credit and settings values; nullable fields may be
 * absent, while settings and referral must always be supplied.
 */
package com.zenvara.client.clean.entity.user

import com.zenvara.client.clean.entity.onboarding.City

data class UserById(
    val id: Int,
    val pubnubChannel: String?,
    val currentCity: City?,
    val settings: Settings,
    val referral: Referral,
    val creditsCount: Int,
    val firstName: String,
    val lastName: String?,
    val phoneNumber: String?,
    val email: String?,
    val avatar: String?,
    val isCreditsAvailable: Boolean,
    val creditsLimit: Int,
    val bonusPercentage: Int
) {
    /**
     * Per-user preferences nested in the record; the dietary preference ids and comment are
     * non-null, so callers pass an empty list or string instead of null.
     */
    data class Settings(
        val isPushEnabled: Boolean,
        val dietaryPrefItemIds: List<Int>,
        val dietaryPrefComment: String,
        val isDpOnboardingPassed: Boolean,
        val isB2bEnabled: Boolean
    )
}
