/*
 * Describes a status notification on the orders channel that opens the orders screen for one order
 * when tapped. The intent carries the order id, an open_upcoming flag that is always true, the
 * notification id and the optional event. It overrides description, which NotificationUtil appends
 * below the text in the expanded view.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.OrdersActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.OrdersChannel

class OrderStatusNotification(override val title: String,
                              override val text: String,
                              override val description: String,
                              private val orderId: Int,
                              private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, OrdersActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("order_id", orderId)
      putExtra("open_upcoming", true)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "status"
  override val channel get() = OrdersChannel()
}
