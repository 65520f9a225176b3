/*
 * The view calls setRestaurantId and onShare, then observes state for content and dismiss for
 * closing.
 */
package com.zenvara.client.features.orders.referral

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface ReferralVMContract {
    fun setRestaurantId(id: Int)
    fun onShare(activity: Activity)
    val state: StateFlow<ReferralState>
    val dismiss: Flow<Boolean>
}
