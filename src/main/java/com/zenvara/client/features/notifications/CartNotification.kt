/*
 * Builds the cart reminder notification, whose tap opens SplashActivity with an
 * AuthType.ToCheckout extra for the given restaurant plus click-tracking extras.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.SplashActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.notifications.channels.OrdersChannel

class CartNotification(
    override val title: String,
    override val text: String,
    private val restaurantId: Int,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * Reading id here calls generateId again rather than reusing a stored value. push_event is put
     * even when it is null, and the event string names the click for analytics.
     */
    override fun getIntent(context: Context) =
        Intent(context, SplashActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("authType", AuthType.ToCheckout(restaurantId))
            .putExtra("event", "push_cart_reminder_click")
            .putExtra("push_event", event)
            .addNotificationFlags()

    /**
     * A new OrdersChannel is built on every read.
     */
    override val channel get() = OrdersChannel()

    /**
     * Stored once per instance, unlike channel.
     */
    override val categoryEvent = "reminder"
}
