/*
 * Describes a reward program upgrade notification on the rewards channel, reported under the promo
 * category. Its tap intent opens DiscoveryActivity with two extras: an auth type that opens the
 * reward program and a fixed click event name. The destination therefore gets navigation and
 * analytics data from one intent.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.notifications.channels.RewardsChannel

class RewardProgramUpgradeNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null
) : AllsetNotification {

    override val channel: RewardsChannel
        get() = RewardsChannel()

    override fun getIntent(context: Context): Intent =
        Intent(context, DiscoveryActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("auth_type", AuthType.OpenRewardProgram(true))
            .putExtra("event", "push_rp_upgrade_click")
            .putExtra("push_event", event)
            .addNotificationFlags()

    override val categoryEvent: String
        get() = "promo"
}
