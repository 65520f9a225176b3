/*
 * Builds the general notification, which opens DiscoveryActivity with only the notification id and
 * the optional push event, on the general channel.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.GeneralChannel

class GeneralNotification(
    override val title: String,
    override val text: String,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * Adds no event or AuthType extra. The notification_id comes from the id getter and so from a
     * new generateId call.
     */
    override fun getIntent(context: Context) = Intent(context, DiscoveryActivity::class.java)
        .putExtra("notification_id", id)
        .putExtra("push_event", event)
        .addNotificationFlags()

    /**
     * The getter returns a new GeneralChannel on each access.
     */
    override val channel get() = GeneralChannel()

    /**
     * Groups the notification as event.
     */
    override val categoryEvent = "event"
}
