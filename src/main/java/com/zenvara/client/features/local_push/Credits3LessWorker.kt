/*
 * Runs as a WorkManager job that posts a credits reminder. doWork formats the
 * reminder__3_less_text string with the name and cashback percent taken from its input data. It
 * wraps that text in a Credits3LessNotification, sends it through NotificationUtil and returns
 * success whatever the input held.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvara.client.R
import com.zenvara.client.features.notifications.Credits3LessNotification
import com.zenvara.client.features.notifications.NotificationUtil

class Credits3LessWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "credits_3_less_work"
        const val NAME = "name"
        const val CASHBACK_PERCENT = "cashback_percent"

        const val FIRE_AFTER_MINUTES = 5L
    }

    override fun doWork(): Result {
        val notificationUtil = NotificationUtil(context)

        // Unlike the cart reminder, this notification carries no restaurant id. An absent cashback
        // key formats as 0.
        val notification = Credits3LessNotification(
            title = context.getString(R.string.app_name),
            text = context.getString(
                R.string.reminder__3_less_text,
                inputData.getString(NAME),
                inputData.getInt(CASHBACK_PERCENT, 0)
            )
        )

        notificationUtil.notify(notification)

        return Result.success()
    }
}
