/*
 * Describes a status notification on the orders channel. Tapping it opens the discovery screen
 * with the notification id, the notification's own title and text, an address id, a menu id and
 * the optional analytics event. The title and text are shown when NotificationUtil posts the
 * notification and are also handed to the opened screen as extras.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.OrdersChannel

class OrderCanceledNotification(override val title: String,
                                override val text: String,
                                private val addressId: Int,
                                private val menuId: Int,
                                private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, DiscoveryActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("message_title", title)
      putExtra("message_text", text)
      putExtra("address_id", addressId)
      putExtra("menu_id", menuId)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "status"
  override val channel get() = OrdersChannel()
}
