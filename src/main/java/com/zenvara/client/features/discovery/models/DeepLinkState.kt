/*
 * Closed set of deep-link targets where each case carries only its own data, and object cases such
 * as None carry nothing.
 */
package com.zenvara.client.features.discovery.models

import android.net.Uri
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.core.models.user.User

sealed class DeepLinkState {
    data class Restaurant(val id: Int, val slug: String?) : DeepLinkState()
    data class Checkout(val id: Int) : DeepLinkState()
    /**
     * Both parameters have defaults, so RewardProgram() gives no bubble and null bubbleData.
     */
    data class RewardProgram(val withBubble: Boolean = false, val bubbleData: BubbleData? = null) : DeepLinkState()

    object RewardProgramUnauth : DeepLinkState()
    data class ProfileReferral(val user: User) : DeepLinkState()
    data class ReferralUnauth(val isLocationSet: Boolean) : DeepLinkState()
    object ProfileMealProgram : DeepLinkState()
    data class ExternalLink(val uri: Uri) : DeepLinkState()
    /**
     * Unlike Restaurant, both slug and id may be null here, but code is required.
     */
    data class RestaurantRef(val slug: String?, val id: Int?, val code: String) : DeepLinkState()
    data class RefCode(val code: String) : DeepLinkState()
    object None : DeepLinkState()
}
