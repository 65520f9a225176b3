/*
 * Turns push messages from the interactor's flows into UI events and forwards push click actions
 * to analytics and to reminder scheduling. In init, two collectors subscribe to the general and
 * order-canceled push streams and drop any item that arrives while the onResume flag is false.
 * Only onResume(Boolean) changes that flag. Most other methods launch a coroutine in
 * viewModelScope, so that work is cancelled when the view model is cleared.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.BaseInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.models.PubNubMessage
import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.toGeneral
import com.zenvara.client.features.local_push.PushInteractor
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import logging.AppLogger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class BaseActivityVM(
        private val baseInteractor: BaseInteractor,
        private val userInteractor: UserInteractor,
        private val pushInteractor: PushInteractor,
        private val notificationsAnalytics: NotificationsAnalytics
) : BaseViewModel(), BaseActivityVMContract {

    /**
     * Both events are set with postValue, which is safe to call from whatever thread the
     * collecting coroutine runs on.
     */
    private val generalMessage = SingleLiveEvent<PubNubMessage.General>()
    private val orderCanceled = SingleLiveEvent<PubNubMessage.OrderCanceled>()

    override val onGeneralMessage = generalMessage
    override val onOrderCanceled = orderCanceled

    /**
     * Starts true, so pushes are forwarded until the first onResume(false) call. The filters read
     * it once per emission, so a change affects only later items.
     */
    private var onResume = true

    init {
        // Messages are only forwarded while the screen is resumed.
        viewModelScope.launch {
            baseInteractor.general.filterIsInstance<Push.General>().filter { onResume }
                .collectLatest { generalMessage.postValue(PubNubMessage.General(it.title, it.text)) }
        }
        // Items are first narrowed to Push.OrderCanceled and then filtered by the resume flag,
        // just like the general stream.
        viewModelScope.launch { baseInteractor.canceled.filterIsInstance<Push.OrderCanceled>().filter { onResume }.collectLatest { push ->
            val canceled = PubNubMessage.OrderCanceled(push.title, push.text, push.addressId, push.menuId)
            // The user is invalidated before any UI event is posted. This happens for every
            // canceled push, even one later shown as a general message.
            userInteractor.invalidateUser()
            // With addressId 12 the message goes to orderCanceled. With addressId null,
            // toGeneral() converts it and it goes to generalMessage instead.
            if (canceled.addressId != null) orderCanceled.postValue(canceled) else generalMessage.postValue(canceled.toGeneral())
        } }
    }

    override fun cancelReminderPush(context: Context) {
        viewModelScope.launch { pushInteractor.cancelReminderPush(context) }
    }

    override fun onCreate() {
        if (userInteractor.isAuthorized()) AppLogger.log("Updated api key")
    }

    override fun onPushCreditsExpirationClick() {
        // If getUser() does not succeed, successDataOrNull() yields null and no analytics event is
        // sent. The timestamp is in epoch milliseconds.
        viewModelScope.launch { userInteractor.getUser().successDataOrNull()?.let { user -> notificationsAnalytics.onPushCreditsExpirationClick(System.currentTimeMillis(), user.id) } }
    }

    override fun onPushCreditsReminderClick() {
        viewModelScope.launch { notificationsAnalytics.onPushCreditsReminderClick() }
    }

    override fun onPushCreditsReminderNoOrdersClick() {
        viewModelScope.launch { notificationsAnalytics.onPushCreditsReminderNoOrdersClick() }
    }

    override fun onPushCreditsReminderOneOrderClick() {
        viewModelScope.launch { notificationsAnalytics.onPushCreditsReminderOneOrderClick() }
    }

    override fun onPushRP2LvlUnlockClick() {
        viewModelScope.launch { notificationsAnalytics.onPushRP2LvlUnlockClick() }
    }

    override fun onPushRPDowngradeClick() {
        viewModelScope.launch { notificationsAnalytics.onPushRPDowngradeClick() }
    }

    override fun onPushRPUpgradeClick() {
        viewModelScope.launch { notificationsAnalytics.onPushRPUpgradeClick() }
    }

    override fun onPushZeroOrderCreditsDepositClick() {
        viewModelScope.launch { notificationsAnalytics.onPushZeroOrderCreditsDepositClick() }
    }

    override fun onResume(onResume: Boolean) {
        // Set by the hosting screen and read by both push filters in init.
        this.onResume = onResume
    }

    override fun trackPushEvent(event: PushEvent) {
        viewModelScope.launch { notificationsAnalytics.trackPushEvent(event) }
    }

    override fun tryScheduleReminderPush(context: Context) {
        viewModelScope.launch { pushInteractor.tryScheduleReminderPush(context) }
    }
}
