/*
 * Runs as a WorkManager job that posts a cart reminder notification. doWork reads the restaurant
 * name, cashback percent and restaurant id from its input data, using the companion keys. It
 * formats the text from a string resource, hands a CartNotification to NotificationUtil and always
 * reports success.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvara.client.R
import com.zenvara.client.features.notifications.CartNotification
import com.zenvara.client.features.notifications.NotificationUtil

class CartReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "cart_reminder_work"
        const val RESTAURANT_NAME = "restaurant_name"
        const val CASHBACK_PERCENT = "cashback_percent"
        const val RESTAURANT_ID = "restaurant_id"

        /**
         * doWork itself does not read this value.
         */
        const val FIRE_AFTER_MINUTES = 5L
    }

    override fun doWork(): Result {
        val notificationUtil = NotificationUtil(context)

        // Absent keys do not stop the job: getString gives null, and getInt falls back to 0 for
        // the percent and the restaurant id.
        val notification = CartNotification(
            title = context.getString(R.string.app_name),
            text = context.getString(
                R.string.reminder__cart,
                inputData.getString(RESTAURANT_NAME),
                inputData.getInt(CASHBACK_PERCENT, 0)
            ),
            restaurantId = inputData.getInt(RESTAURANT_ID, 0)
        )

        notificationUtil.notify(notification)

        return Result.success()
    }
}
