/*
 * Carries referral program settings as one immutable value: two integer amounts and fourteen
 * strings for screens, bubbles, modals, sharing, a URL and a code.
 */
package com.zenvara.client.core.models.user

/**
 * Being a data class, equality, hashCode, copy and toString come from all sixteen constructor
 * properties, and componentN functions follow their declaration order.
 */
data class ReferralProgramInfo(
        val refGet: Int,
        val refGive: Int,
        val refScreenTitle: String,
        val refScreenText: String,
        val shareSubject: String,
        val shareText: String,
        val sideMenuText: String,
        val upcomingBubbleShort: String,
        val upcomingBubbleLong: String,
        val discoveryBubbleShort: String,
        val discoveryBubbleLong: String,
        val upcomingModalTitle: String,
        val upcomingModalText: String,
        val refUrl: String,
        val code: String,
        val shareableText: String
)
