/*
 * Registers the general notification channel on Android O and later. It uses default importance,
 * lights in the app's primary color and vibration. Below O, or when a channel with this id already
 * exists, create does nothing, so calling it before every post is harmless.
 */
package com.zenvara.client.features.notifications.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import android.os.Build
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import setup.NotificationChannelSetup

class GeneralChannel : Channel {
    override val name = "channel_general"

    override fun create(manager: NotificationManager, resources: Resources) {
        // Skipping an existing channel keeps the user's changes to it. The system also ignores
        // importance changes to an existing channel, so edits to these settings only reach devices
        // where the channel has not yet been created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(name) == null) {
            NotificationChannelSetup.ensureSetup()
            val notifyChannel = NotificationChannel(
                name,
                resources.getString(StringResources2.channel_general_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notifyChannel.description = resources.getString(StringResources2.channel_general_description)
            notifyChannel.enableLights(true)
            notifyChannel.lightColor = resources.getColor(ColorResources.primary, null)
            notifyChannel.enableVibration(true)
            manager.createNotificationChannel(notifyChannel)
        }
    }
}
