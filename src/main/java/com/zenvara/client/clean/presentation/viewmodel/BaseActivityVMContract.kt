/*
 * Declares the calls an activity makes into its view model and the two message streams it
 * observes. Every method returns nothing, so results reach the activity only through LiveData.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.models.PubNubMessage

interface BaseActivityVMContract {
    fun onCreate()
    fun onResume(isActivityResumed: Boolean)

    fun trackPushEvent(pushEvent: PushEvent)
    fun tryScheduleReminderPush(context: Context)
    fun cancelReminderPush(context: Context)

    val onGeneralMessage: LiveData<PubNubMessage.General>
    val onOrderCanceled: LiveData<PubNubMessage.OrderCanceled>

    /**
     * Each push click handler takes no arguments, so the caller picks the push kind by choosing
     * which method to call.
     */
    fun onPushCreditsReminderClick()
    fun onPushRPUpgradeClick()
    fun onPushRPDowngradeClick()
    fun onPushRP2LvlUnlockClick()
    fun onPushZeroOrderCreditsDepositClick()
    fun onPushCreditsReminderOneOrderClick()
    fun onPushCreditsExpirationClick()
    fun onPushCreditsReminderNoOrdersClick()
}
