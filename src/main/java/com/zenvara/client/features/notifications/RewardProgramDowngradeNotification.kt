/*
 * Describes a reward program downgrade notification. It posts on the rewards channel and reports
 * under the promo category. Its tap intent opens DiscoveryActivity with a fixed click event name,
 * the notification id and the optional push event.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class RewardProgramDowngradeNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null
) : AllsetNotification {

    /**
     * A new RewardsChannel is built on each read, and every one uses the same channel id.
     */
    override val channel: RewardsChannel
        get() = RewardsChannel()

    override fun getIntent(context: Context): Intent =
        Intent(context, DiscoveryActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("event", "push_rp_downgrade_click")
            .putExtra("push_event", event)
            .addNotificationFlags()

    override val categoryEvent: String
        get() = "promo"
}
