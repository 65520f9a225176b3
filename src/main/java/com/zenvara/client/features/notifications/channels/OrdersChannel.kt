/*
 * Registers the orders notification channel on Android O and later at high importance, with cyan
 * lights and vibration. High importance lets its notifications appear as heads-up alerts. Nothing
 * happens below O or when the channel already exists.
 */
package com.zenvara.client.features.notifications.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import setup.NotificationChannelSetup

class OrdersChannel : Channel {
    /**
     * This id is the channel's key with the system; renaming it creates a separate channel instead
     * of replacing the old one.
     */
    override val name = "channel_orders"

    override fun create(manager: NotificationManager, resources: Resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(name) == null) {
            NotificationChannelSetup.ensureSetup()
            val notifyChannel = NotificationChannel(
                name,
                resources.getString(StringResources2.channel_orders_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notifyChannel.description = resources.getString(StringResources2.channel_orders_description)
            notifyChannel.enableLights(true)
            notifyChannel.lightColor = Color.CYAN
            notifyChannel.enableVibration(true)
            manager.createNotificationChannel(notifyChannel)
        }
    }
}
