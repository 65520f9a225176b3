/*
 * Describes a promo-category notification on the rewards channel. Tapping it opens the discovery
 * screen with the notification id, the optional analytics event and an auth type for the reward
 * program. Its intent matches the second-level unlock notification's, except that it puts no
 * "event" extra.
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

class RewardProgram3LevelCashbackReceivedNotification(override val title: String,
                                                      override val text: String,
                                                      private val bubbleData: BubbleData?,
                                                      private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, DiscoveryActivity::class.java).apply {
      // The bubble data may be null and is passed into the auth type unchanged.
      val authType = AuthType.OpenRewardProgram(true, bubbleData)
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("auth_type", authType)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "promo"
  override val channel get() = RewardsChannel()
}
