/*
 * Cover, title and subtitle text for the referral screen, each empty by default.
 */
package com.zenvara.client.features.orders.referral

data class ReferralState(
    val cover: String = "",
    val title: String = "",
    val subtitle: String = "",
)
