/*
 * Posts AllsetNotification objects to the system notification manager and cancels them by id.
 * notify creates the notification's channel first, then builds a high-priority, auto-cancelling
 * entry whose tap fires the notification's own intent through a pending intent. The companion
 * holds the extra key that notification intents use for their id, plus a time-based id generator.
 */
package com.zenvara.client.features.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.zenvara.client.DrawableResources
import com.zenvara.client.MipmapResources
import java.util.Random
import kotlin.math.abs

class NotificationUtil(private val context: Context) {
  private val manager: NotificationManager
    get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  /**
   * Each read gives a fresh random value in 0..9999, so pending intents rarely share a request
   * code. When two do match, FLAG_UPDATE_CURRENT keeps the existing one and replaces its extras
   * with the newer ones.
   */
  private val requestCode: Int
    get() {
      val rand = Random()
      return rand.nextInt(10000)
    }

  private fun getPendingIntent(intent: Intent): PendingIntent {
    return PendingIntent.getActivity(
      context, requestCode,
      intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  private fun makeBigText(title: String = "", description: String = ""): NotificationCompat.BigTextStyle {
    val bigText = NotificationCompat.BigTextStyle()
    bigText.setBigContentTitle(title)
    bigText.bigText(description)

    return bigText
  }

  fun cancel(notificationId: Int) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(notificationId)
  }

  fun notify(notification: AllsetNotification) {
    notification.channel.create(manager, context.resources)

    val builder = NotificationCompat.Builder(context, notification.channel.name)
      .setAutoCancel(true)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setLargeIcon(BitmapFactory.decodeResource(context.resources, MipmapResources.ic_launcher))
      .setSmallIcon(DrawableResources.ic_notification)
      .setContentTitle(notification.title)
      .setContentText(notification.text)
      .setStyle(
        makeBigText(
          notification.title,
          if (notification.description.isNullOrEmpty()) notification.text else "${notification.text}\n${notification.description}"
        )
      )
      .setContentIntent(getPendingIntent(notification.getIntent(context)))
      .setCategory(notification.categoryEvent)

    manager.notify(notification.id, builder.build())
  }

  companion object {
    @JvmField
    val NOTIFICATION_ID = "notification_id"

    /**
     * Converting the milliseconds to Int keeps only the low 32 bits, and abs flips negative
     * results positive, except Int.MIN_VALUE, which stays negative.
     */
    fun generateId(): Int {
      val time = System.currentTimeMillis()
      return abs(time.toInt())
    }
  }
}
