/*
 * Contract for each push notification: its text, channel, analytics category and the Intent
 * launched when it is tapped.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.features.notifications.channels.Channel

interface AllsetNotification {

    /**
     * A getter with no backing field, so every read calls generateId again unless an implementer
     * overrides it.
     */
    val id: Int
        get() = NotificationUtil.generateId()

    val title: String

    val text: String

    /**
     * Defaults to null, and no class shown here overrides it.
     */
    val description: String?
        get() = null

    val channel: Channel

    val categoryEvent: String

    fun getIntent(context: Context): Intent
}
