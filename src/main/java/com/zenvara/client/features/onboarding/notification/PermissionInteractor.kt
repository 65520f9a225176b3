/*
 * Declares suspend operations to clear stored permission state, record and read whether
 * notification permission was asked, and decide whether to ask now.
 */
package com.zenvara.client.features.onboarding.notification

import android.content.Context
import com.zenvara.client.clean.domain.Interactor

interface PermissionInteractor : Interactor
{
    suspend fun clear()
    suspend fun setAskedNotificationPermission()
    suspend fun hasAskedNotificationPermission(): Boolean
    suspend fun shouldAskForNotificationPermission(context: Context): Boolean
}
