/*
 * Interactor contract to schedule or cancel a reminder push, each given an Android Context.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import com.zenvara.client.clean.domain.Interactor

interface PushInteractor : Interactor {
    suspend fun tryScheduleReminderPush(context: Context)
    suspend fun cancelReminderPush(context: Context)
}
