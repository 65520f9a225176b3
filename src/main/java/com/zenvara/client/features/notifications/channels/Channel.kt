/*
 * Contract each notification channel implements: a channel id and a method that registers it with
 * the system.
 */
package com.zenvara.client.features.notifications.channels

import android.app.NotificationManager
import android.content.res.Resources

interface Channel {

    val name: String

    fun create(manager: NotificationManager, resources: Resources)
}
