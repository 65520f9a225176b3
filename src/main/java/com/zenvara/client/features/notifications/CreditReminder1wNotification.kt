/*
 * Builds the one-week credit reminder notification, which opens SplashActivity on tap and tags the
 * click with its own event name.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class CreditReminder1wNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * notification_id comes from the id getter and so from a fresh generateId call. The possibly
     * null push_event is passed through unchanged.
     */
    override fun getIntent(context: Context) = Intent(context, SplashActivity::class.java)
        .putExtra("notification_id", id)
        .putExtra("event", "push_credit_reminder_1w_click")
        .putExtra("push_event", event)
        .addNotificationFlags()

    /**
     * The type is declared as RewardsChannel here, and a new instance is made on each read.
     */
    override val channel: RewardsChannel get() = RewardsChannel()

    /**
     * Groups the notification as promo.
     */
    override val categoryEvent = "promo"
}
