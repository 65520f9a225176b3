/*
 * Describes a promo-category notification on the general channel. Tapping it starts the splash
 * screen with the notification id, a fixed click event name and the optional analytics event as
 * extras.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.GeneralChannel

class NewRestaurantPromoNotification(override val title: String,
                                     override val text: String,
                                     private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, SplashActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      // The value under the "event" key is the same for every instance, so it only tells the
      // launched activity which kind of notification was tapped.
      putExtra("event", "push_new_restaurant_promo_click")
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "promo"
  override val channel get() = GeneralChannel()
}
