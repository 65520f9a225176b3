/*
 * Describes a promo-category notification on the rewards channel. Tapping it opens the discovery
 * screen with the notification id, the optional analytics event, a fixed click event name and an
 * auth type built to open the reward program.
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

class RewardProgram2LevelUnlockNotification(override val title: String,
                                            override val text: String,
                                            private val bubbleData: BubbleData?,
                                            private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, DiscoveryActivity::class.java).apply {
      // A new AuthType is built on every getIntent call. Its first argument is always true, and it
      // takes the constructor's bubble data, which may be null, unchanged.
      val authType = AuthType.OpenRewardProgram(true, bubbleData)
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("auth_type", authType)
      putExtra("event", "push_rp_2nd_lvl_unlocked_click")
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "promo"
  override val channel get() = RewardsChannel()
}
