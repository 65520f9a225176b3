/*
 * Registers the rewards notification channel on Android O and later, at default importance with
 * magenta lights and vibration. The reward program and credits notifications post on this channel.
 * It does nothing below O or when the channel already exists.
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

class RewardsChannel : Channel {

    override fun create(manager: NotificationManager, resources: Resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(name) == null) {
            NotificationChannelSetup.ensureSetup()
            val channel = NotificationChannel(
                name,
                resources.getString(StringResources2.channel_rewards_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = resources.getString(StringResources2.channel_rewards_description)
            channel.enableLights(true)
            channel.lightColor = Color.MAGENTA
            channel.enableVibration(true)
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * The id is declared after create but is set at construction, so create always sees it.
     */
    override val name = "channel_rewards"
}
