/*
 * Runs as a WorkManager job that posts a generic reminder notification. doWork takes its title
 * from a string resource and formats the text with the cashback percent from its input data,
 * defaulting to 0. It sends a ReminderNotification through NotificationUtil and always returns
 * success.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvara.client.R
import com.zenvara.client.features.notifications.NotificationUtil
import com.zenvara.client.features.notifications.ReminderNotification

class ReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "reminder_work"
        const val CASHBACK_PERCENT = "cashback_percent"

        const val FIRE_AFTER_MINUTES = 5L
    }

    override fun doWork(): Result {
        val notificationUtil = NotificationUtil(context)

        val notification = ReminderNotification(
            title = context.getString(R.string.reminder__title),
            text = context.getString(
                R.string.reminder__text,
                inputData.getInt(CASHBACK_PERCENT, 0)
            )
        )

        notificationUtil.notify(notification)

        return Result.success()
    }
}
