/*
 * Builds the order feedback notification, whose tap opens OrdersActivity with the order id under
 * feedback_id, on the other channel.
 */
package com.zenvara.client.features.notifications

import android.content.Context
import android.content.Intent

import com.zenvara.client.OrdersActivity
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.addNotificationFlags
import com.zenvara.client.features.notifications.channels.OtherChannel

class FeedbackNotification(
    override val title: String,
    override val text: String,
    private val orderId: Int,
    private val event: PushEvent? = null,
) : AllsetNotification {

    /**
     * No event extra is set, only notification_id, feedback_id and push_event. notification_id is
     * a fresh generateId call, while feedback_id is the orderId given to the constructor.
     */
    override fun getIntent(context: Context) =
        Intent(context, OrdersActivity::class.java)
            .putExtra("notification_id", id)
            .putExtra("feedback_id", orderId)
            .putExtra("push_event", event)
            .addNotificationFlags()

    /**
     * The getter returns a new OtherChannel on each access.
     */
    override val channel get() = OtherChannel()

    /**
     * Groups the notification as a recommendation.
     */
    override val categoryEvent = "recommendation"
}
