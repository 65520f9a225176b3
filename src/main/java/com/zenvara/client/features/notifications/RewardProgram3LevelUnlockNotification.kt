/*
 * Builds the tap intent for a reward program level unlock notification on the rewards channel,
 * reported under the promo category. Tapping opens DiscoveryActivity with an auth type that opens
 * the reward program and carries the optional bubble data. The intent also carries the
 * notification id and the push event, but no separate click event string.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.features.notifications.channels.RewardsChannel

class RewardProgram3LevelUnlockNotification(
    override val title: String,
    override val text: String,
    private val bubbleData: BubbleData?,
    private val event: PushEvent? = null
) : AllsetNotification {

    override val channel: RewardsChannel
        get() = RewardsChannel()

    /**
     * A null bubbleData is still handed to the auth type.
     */
    override fun getIntent(context: Context): Intent =
        Intent(context, DiscoveryActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("auth_type", AuthType.OpenRewardProgram(true, bubbleData))
            .putExtra("push_event", event)
            .addNotificationFlags()

    override val categoryEvent: String
        get() = "promo"
}
