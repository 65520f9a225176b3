/*
 * Builds a credits reminder notification that opens SplashActivity on tap, uses the rewards
 * channel and is categorised as a reminder.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class Credits3LessNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * The event extra tells this click apart from Credits3MoreNotification, which is otherwise
     * built the same way. The id is a fresh generateId call.
     */
    override fun getIntent(context: Context) = Intent(context, SplashActivity::class.java)
        .putExtra("notification_id", id)
        .putExtra("event", "push_credits_3_less_click")
        .putExtra("push_event", event)
        .addNotificationFlags()

    /**
     * The getter returns a new RewardsChannel on each access.
     */
    override val channel get() = RewardsChannel()

    /**
     * Groups the notification as a reminder, whereas the credit reminders that open
     * DiscoveryActivity use promo.
     */
    override val categoryEvent = "reminder"
}
