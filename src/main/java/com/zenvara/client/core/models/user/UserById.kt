/*
 * Holds one user's profile as an immutable value: identity, contact, credit and reward fields, a
 * referral, and nested settings.
 */
package com.zenvara.client.core.models.user

/**
 * Equality, hashCode and copy cover all fifteen constructor properties.
 */
data class UserById(
    val id: Int,
    val pubnubChannel: String?,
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
    val bonusPercentage: Int,
    val rewardProgramId: Int?,
    val hasSuccessfulOrders: Boolean
) {

    /**
     * The ID list and comment are non-null, so a value must be supplied even when none is chosen.
     */
    data class Settings(
        val isPushEnabled: Boolean,
        val dietaryPrefItemIds: List<Int>,
        val dietaryPrefComment: String,
        val isDpOnboardingPassed: Boolean,
        val isB2bEnabled: Boolean
    )
}
