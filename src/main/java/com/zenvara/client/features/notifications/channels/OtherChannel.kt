/*
 * Registers the "other" notification channel on Android O and later at default importance with
 * blue lights. Unlike the general, orders and rewards channels, it does not enable vibration.
 * Creation is skipped below O and when a channel with this id already exists.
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

class OtherChannel : Channel {

    override val name = "channel_other"

    override fun create(manager: NotificationManager, resources: Resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(name) == null) {
            // Setup runs only on the path that actually creates the channel.
            NotificationChannelSetup.ensureSetup()
            val notifyChannel = NotificationChannel(
                name,
                resources.getString(StringResources2.channel_other_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notifyChannel.description = resources.getString(StringResources2.channel_other_description)
            notifyChannel.enableLights(true)
            notifyChannel.lightColor = Color.BLUE
            manager.createNotificationChannel(notifyChannel)
        }
    }
}
