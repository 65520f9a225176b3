/*
 * Describes an event-category notification on the orders channel. Tapping it opens the discovery
 * screen with only the notification id and the optional analytics event. Unlike the canceled-order
 * notification it sends no title, text or ids, so the screen gets no order details from it.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.OrdersChannel

class OrderReminderNotification(override val title: String,
                                override val text: String,
                                private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, DiscoveryActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "event"
  override val channel get() = OrdersChannel()
}
