/*
 * Describes a promo-category notification on the rewards channel. Tapping it starts the splash
 * screen with the notification id, a fixed reminder click event name and the optional analytics
 * event. It builds the same intent as the new-restaurant promo; only the channel and the event
 * string differ.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.RewardsChannel

class ReminderNotification(override val title: String,
                           override val text: String,
                           private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, SplashActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("event", "push_reminder_click")
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "promo"
  override val channel get() = RewardsChannel()
}
