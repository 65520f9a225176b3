/*
 * Holds process-wide flags, caches and one-off events in memory only, so they are lost when the
 * process ends. The AtomicBoolean flags support thread-safe updates, while the plain vars and
 * mutable maps have no synchronization.
 */
package com.zenvara.client.clean.data

import androidx.lifecycle.MutableLiveData
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.user.ReferralProgramInfo
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.atomic.AtomicBoolean

object InMemorySettings {
    val invalidateDiscovery = AtomicBoolean(false)
    val isUpdateChecked = AtomicBoolean(false)
    val latestPushMessage = MutableLiveData<String>()
    var referralProgramCache: ReferralProgramInfo? = null
    var isDiscoveryRewardBannerShown: Boolean = false
    var faqRefTag: String? = null
    val animatedReferralState = mutableMapOf<Int, Boolean>()
    val dismissFaqDialogEvent = SingleLiveEvent<Unit>()
    val animatedPromoState = mutableMapOf<String, Boolean>()
    val cartShowed = SingleLiveEvent<Unit>()
    /**
     * With no replay, an emission made while nobody collects is not kept for later collectors.
     */
    val dismissNpsDialogEvent = MutableSharedFlow<Unit>()
    /**
     * Replay of one lets a late collector still receive the most recent auth type.
     */
    val authResultEvent = MutableSharedFlow<AuthType>(replay = 1)
}
