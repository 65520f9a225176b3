/*
 * Receives Firebase Cloud Messaging payloads, hands Intercom messages to the Intercom SDK, and
 * turns every other payload into a typed Push that is posted as a system notification.
 * onMessageReceived copies the data map, serializes it to JSON with the injected Gson, parses that
 * into PushDto, converts it with PushDataConverter and passes the result to processPush inside a
 * coroutine on the main dispatcher. processPush picks one notification class per Push subtype,
 * records a shown analytics event and then posts through NotificationUtil. onNewToken forwards
 * refreshed tokens to PushRepository.
 */
package com.zenvara.client

import com.zenvara.client.clean.data.repository.push.PushDataConverter
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.network.PushDto
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.getApp
import com.zenvara.client.features.notifications.CashbackReceivedNotification
import com.zenvara.client.features.notifications.CreditReminder1wNotification
import com.zenvara.client.features.notifications.CreditsExpirationNotification
import com.zenvara.client.features.notifications.CreditsReminderNoOrdersNotification
import com.zenvara.client.features.notifications.CreditsReminderNotification
import com.zenvara.client.features.notifications.CreditsReminderOneOrderNotification
import com.zenvara.client.features.notifications.FeedbackNotification
import com.zenvara.client.features.notifications.GeneralNotification
import com.zenvara.client.features.notifications.GeneralWithUrlNotification
import com.zenvara.client.features.notifications.NewRestaurantPromoNotification
import com.zenvara.client.features.notifications.NotificationUtil
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.notifications.OrderCanceledNotification
import com.zenvara.client.features.notifications.OrderReminderNotification
import com.zenvara.client.features.notifications.OrderStatusNotification
import com.zenvara.client.features.notifications.ReferralUsedNotification
import com.zenvara.client.features.notifications.RewardProgram2LevelUnlockNotification
import com.zenvara.client.features.notifications.RewardProgram3LevelCashbackReceivedNotification
import com.zenvara.client.features.notifications.RewardProgram3LevelUnlockNotification
import com.zenvara.client.features.notifications.RewardProgramDowngradeNotification
import com.zenvara.client.features.notifications.RewardProgramUpgradeNotification
import com.zenvara.client.features.notifications.ZeroOrderCreditsDepositNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import logging.AppLogger
import dispatchers.DispatchersProvider
import io.intercom.android.sdk.push.IntercomPushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.zenvara.client.ext.isInForeground

/**
 * The injected dependencies use Koin's lazy inject delegates, so each is resolved on first access
 * rather than when the property is declared.
 */
class FCMPushService : FirebaseMessagingService() {

    private val pushRepository: PushRepository by inject()
    private val userInteractor: UserInteractor by inject()
    /**
     * Built directly rather than injected; onMessageReceived uses it both to recognise Intercom
     * payloads and to display them.
     */
    private val intercomPushClient = IntercomPushClient()
    private val gson: Gson by inject()
    private val notificationsAnalytics: NotificationsAnalytics by inject()
    private val dispatchers: DispatchersProvider by inject()

    /**
     * A supervisor job, so one child coroutine failing does not cancel the scope that later
     * messages are launched in.
     */
    private val job = SupervisorJob()
    /**
     * Must stay below the dispatchers declaration: Kotlin runs property initializers in source
     * order, and reading the delegated dispatchers property before its delegate is set would fail
     * while the service is being constructed.
     */
    private val scope = CoroutineScope(dispatchers.main() + job)

    /**
     * Suspends because the CreditsExpiration branch fetches the user. In every branch the
     * analytics call runs before notify, and the tapped event, null when there is no mixpanel
     * block, is handed to the notification object.
     */
    private suspend fun processPush(push: Push) {
        when (push) {
            is Push.General -> {
                // The shown event is tracked only when the payload has a mixpanel block with a
                // shown entry; otherwise this branch records nothing.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                // A fresh NotificationUtil is created per push, with the service itself as the
                // Context.
                NotificationUtil(this).notify(
                    GeneralNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.GeneralWithUrl -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    GeneralWithUrlNotification(
                        push.title,
                        push.text,
                        push.url,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.Feedback -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    FeedbackNotification(
                        push.title,
                        push.text,
                        push.orderId,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.OrderCanceled -> {
                // Cancellations are surfaced only while the app is in the background; in the
                // foreground neither the notification nor the shown event is produced.
                if (!applicationContext.getApp().isInForeground()) {
                    push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    NotificationUtil(this).notify(
                        OrderCanceledNotification(
                            push.title,
                            push.text,
                            push.addressId,
                            push.menuId,
                            push.mixpanel?.tapped
                        )
                    )
                }
            }
            is Push.Status -> {
                // Same background-only rule as cancellations: a status push arriving while the app
                // is in the foreground is dropped without tracking.
                if (!applicationContext.getApp().isInForeground()) {
                    push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    // A non-empty note replaces the subtitle. Example: note "Courier is late",
                    // subtitle "On the way" gives an empty subtitle; note null or "" keeps "On the
                    // way", and a null subtitle becomes "".
                    val subtitle = if (push.status.note.isNullOrEmpty()) {
                        push.status.subtitle ?: ""
                    } else {
                        ""
                    }
                    // The body prefers a non-empty note, then description, then "". With note
                    // "Courier is late" and description "ETA 20 min" the body is the note; with
                    // note "" it is "ETA 20 min".
                    val desc = push.status.note.takeIf { !it.isNullOrEmpty() } ?: push.status.description ?: ""
                    NotificationUtil(this).notify(
                        OrderStatusNotification(
                            push.status.title,
                            subtitle,
                            desc,
                            push.orderId,
                            push.mixpanel?.tapped
                        )
                    )
                }
            }
            is Push.OrderReminder -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    OrderReminderNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.ReferralUsed -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    ReferralUsedNotification(
                        push.title,
                        push.text,
                        push.data,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CreditsExpiration -> {
                // The elvis fallback runs whenever the let chain yields null, which covers a
                // missing mixpanel block or a missing shown entry; the payload's own event then
                // wins over the built-in one.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: userInteractor.getUser().successDataOrNull()?.let {
                        // Stamps the fallback event with the device clock in milliseconds and the
                        // current user's id.
                        notificationsAnalytics.onPushCreditsExpirationShown(
                            System.currentTimeMillis(),
                            it.id
                        )
                    }
                NotificationUtil(this).notify(
                    CreditsExpirationNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CreditsReminder -> {
                // Same pattern as credits expiration, but the fallback event needs no user lookup.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushCreditsReminderShown()
                    }
                NotificationUtil(this).notify(
                    CreditsReminderNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.RewardProgramDowngrade -> {
                // A missing mixpanel shown entry falls back to the built-in downgrade event rather
                // than skipping tracking.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushRPDowngradeShown()
                    }
                NotificationUtil(this).notify(
                    RewardProgramDowngradeNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.RewardProgramUpgrade -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushRPUpgradeShown()
                    }
                NotificationUtil(this).notify(
                    RewardProgramUpgradeNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.RewardProgram2LevelUnlocked -> {
                // Level 2 unlock has a fallback event, unlike the level 3 unlock branch below.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushRP2LvlUnlockShown()
                    }
                // bubbleData is passed through unchanged to the notification along with title and
                // text.
                NotificationUtil(this).notify(
                    RewardProgram2LevelUnlockNotification(
                        push.title,
                        push.text,
                        push.bubbleData,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.RewardProgram3LevelUnlocked -> {
                // No fallback here: without a mixpanel shown entry, the level 3 unlock is shown
                // but not tracked.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    RewardProgram3LevelUnlockNotification(
                        push.title,
                        push.text,
                        push.bubbleData,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.ZeroOrderCreditsDeposit -> {
                // Falls back to the built-in zero-order deposit event when the payload brings no
                // shown entry.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushZeroOrderCreditsDepositShown()
                    }
                NotificationUtil(this).notify(
                    ZeroOrderCreditsDepositNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CreditsReminderNoOrders -> {
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushCreditsReminderNoOrdersShown()
                    }
                NotificationUtil(this).notify(
                    CreditsReminderNoOrdersNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CreditsReminderOneOrder -> {
                // No fallback event for this reminder, unlike the no-orders variant above.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    CreditsReminderOneOrderNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CashbackReceived -> {
                // Cashback pushes are tracked only through the payload's own shown entry.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    CashbackReceivedNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.CreditReminder1w ->{
                // Falls back to the built-in one-week reminder event when no shown entry is
                // supplied.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushCreditReminder1wShown()
                    }
                NotificationUtil(this).notify(
                    CreditReminder1wNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.NewRestaurantPromo -> {
                // Falls back to the built-in new-restaurant event when no shown entry is supplied.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                    ?: run {
                        notificationsAnalytics.onPushNewRestaurantPromoShown()
                    }
                NotificationUtil(this).notify(
                    NewRestaurantPromoNotification(
                        push.title,
                        push.text,
                        push.mixpanel?.tapped
                    )
                )
            }
            is Push.RewardProgram3LevelCashbackReceived -> {
                // Like the level 3 unlock, tracked only when the payload supplies a shown entry,
                // and carries bubbleData.
                push.mixpanel?.shown?.let { notificationsAnalytics.trackPushEvent(it) }
                NotificationUtil(this).notify(
                    RewardProgram3LevelCashbackReceivedNotification(
                        push.title,
                        push.text,
                        push.bubbleData,
                        push.mixpanel?.tapped
                    )
                )
            }
        }
    }

    /**
     * Re-encodes the flat string-to-string data map as a JSON object so Gson can read it back as a
     * PushDto; every value therefore arrives as a JSON string.
     */
    private fun RemoteMessage.serializeData(): String {
        return gson.toJson(data)
    }

    /**
     * Runs for each incoming data message. Intercom messages are handled synchronously here; all
     * others are parsed and shown inside a coroutine.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A separate Map copy that is used for logging and for the Intercom check and handoff.
        val data = remoteMessage.data.toMap()
        val serializedData = remoteMessage.serializeData()

        // The whole payload is logged at info level before routing.
        AppLogger.logger.info("FCM message: $data")

        // Intercom payloads never reach PushDataConverter or processPush.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(this.application, data)
        } else {
            // The launch is needed because processPush suspends; the JSON string is captured
            // before launching, so parsing happens on the main dispatcher.
            scope.launch {
                try {
                    // A new converter is built per message with the same Gson instance that
                    // serialized the data, so the round trip uses one configuration.
                    val push = PushDataConverter(gson).convertInput(gson.fromJson(serializedData, PushDto::class.java))
                    processPush(push)
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON is logged and dropped with no notification; only
                    // JsonSyntaxException is caught at this point.
                    AppLogger.logger.error("Error parsing push data: $e")
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // Firebase calls this when the device token is issued or rotated; the token is handed
        // straight to the repository for registration.
        pushRepository.registerFCM(token)
    }
}
