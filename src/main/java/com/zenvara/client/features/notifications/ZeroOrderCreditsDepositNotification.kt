/*
 * Describes a zero-order credits deposit notification on the rewards channel, reported under the
 * promo category. Its tap intent opens DiscoveryActivity with the notification id, a fixed click
 * event name and the optional push event, and adds no auth type extra.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class ZeroOrderCreditsDepositNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null
) : AllsetNotification {

    override val channel: RewardsChannel
        get() = RewardsChannel()

    /**
     * The push_event extra is set even when event is null.
     */
    override fun getIntent(context: Context): Intent =
        Intent(context, DiscoveryActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("event", "push_zero_order_credits_deposit_click")
            .putExtra("push_event", event)
            .addNotificationFlags()

    override val categoryEvent: String
        get() = "promo"
}
