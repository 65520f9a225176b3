/*
 * Builds the credits expiration notification, which opens DiscoveryActivity directly, without
 * going through SplashActivity, under the rewards channel and promo category.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class CreditsExpirationNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * The id read here is a fresh generateId call. The event extra names this click, and
     * push_event is passed even when it is null.
     */
    override fun getIntent(context: Context) =
        Intent(context, DiscoveryActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("event", "push_credits_expiration_click")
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
