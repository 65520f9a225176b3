/*
 * Builds the cashback notification, whose tap opens SplashActivity with
 * AuthType.OpenRewardProgram(true) and is filed under RewardsChannel.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.notifications.channels.RewardsChannel

class CashbackReceivedNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * No event extra is added here, only the notification id, the AuthType and the possibly null
     * push_event. The id read here is a fresh generateId call.
     */
    override fun getIntent(context: Context) =
        Intent(context, SplashActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("authType", AuthType.OpenRewardProgram(true))
            .putExtra("push_event", event)
            .addNotificationFlags()

    /**
     * The getter returns a new RewardsChannel on each access.
     */
    override val channel get() = RewardsChannel()

    /**
     * Groups the notification as promo.
     */
    override val categoryEvent = "promo"
}
