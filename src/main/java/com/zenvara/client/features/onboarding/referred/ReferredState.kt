package com.zenvara.client.features.onboarding.referred

/**
 * What the referral screen shows: the referrer's avatar or the restaurant's cover, the texts, and
 * whether the system bars go back to the saved navigation bar colour.
 */
data class ReferredState(
    val isReferredUser: Boolean = true,
    val avatar: String = "",
    val cover: String = "",
    val title: String = "",
    val subtitle: String = "",
    val buttonText: String = "",
    val resetSystemBars: Boolean = false,
    val previousNavigationBarColor: Int = -1,
)
