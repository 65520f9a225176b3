/*
 * Describes an event-category notification on the general channel. Tapping it opens the promotions
 * screen with the referral data attached as an extra, alongside the notification id and the
 * optional analytics event. NotificationUtil reads its title, text, category and channel when
 * posting it and turns getIntent into the tap action.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.core.models.ReferralUsed
import com.zenvara.client.features.notifications.channels.GeneralChannel

class ReferralUsedNotification(override val title: String,
                               override val text: String,
                               private val data: ReferralUsed,
                               private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, PromotionsActivity::class.java).apply {
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      // Qualified so it is not resolved to the intent's own data Uri
      putExtra("referral_used", this@ReferralUsedNotification.data)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "event"
  override val channel get() = GeneralChannel()
}
