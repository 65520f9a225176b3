/*
 * Runs as a WorkManager job that posts a credits reminder with a credits amount. doWork reads
 * name, credits and cashback percent from its input data. It passes credits through formatPercent
 * before filling the reminder__3_more_text string, then sends a Credits3MoreNotification through
 * NotificationUtil and always reports success.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvara.client.R
import com.zenvara.client.core.ext.formatPercent
import com.zenvara.client.features.notifications.Credits3MoreNotification
import com.zenvara.client.features.notifications.NotificationUtil

class Credits3MoreWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "credits_3_more_work"
        const val CREDITS = "credits"
        const val NAME = "name"
        const val CASHBACK_PERCENT = "cashback_percent"

        const val FIRE_AFTER_MINUTES = 5L
    }

    override fun doWork(): Result {
        val notificationUtil = NotificationUtil(context)
        val name = inputData.getString(NAME)
        // Both credits and cashback default to 0 when their keys are absent, so the notification
        // is still posted.
        val credits = inputData.getInt(CREDITS, 0)

        val notification = Credits3MoreNotification(
            title = context.getString(R.string.app_name),
            text = context.getString(
                R.string.reminder__3_more_text,
                name,
                credits.formatPercent(),
                inputData.getInt(CASHBACK_PERCENT, 0)
            )
        )

        notificationUtil.notify(notification)

        return Result.success()
    }
}
