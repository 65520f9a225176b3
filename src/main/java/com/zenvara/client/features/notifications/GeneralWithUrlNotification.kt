/*
 * Describes a general-channel notification with the "status" category. Tapping it starts the
 * splash screen as a view action on the given URL, with the notification id and the optional
 * analytics event attached. NotificationUtil reads its title, text, category and channel when
 * posting it and wraps getIntent in the tap action.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.GeneralChannel

class GeneralWithUrlNotification(override val title: String,
                                 override val text: String,
                                 private val url: String,
                                 private val event: PushEvent? = null) : AllsetNotification {
  override fun getIntent(context: Context): Intent {
    val intent = Intent(context, SplashActivity::class.java).apply {
      // The view action and the parsed URL as data let the launched activity read the target link
      // from the intent itself.
      action = Intent.ACTION_VIEW
      data = Uri.parse(url)
      putExtra(NotificationUtil.NOTIFICATION_ID, id)
      putExtra("push_event", event)
    }

    return intent.addNotificationFlags()
  }

  override val categoryEvent get() = "status"
  override val channel get() = GeneralChannel()
}
