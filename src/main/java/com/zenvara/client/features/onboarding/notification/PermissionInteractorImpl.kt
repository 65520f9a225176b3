/*
 * Implements the permission rules over PermissionStorage, passing the clear, record and read calls
 * straight through.
 */
package com.zenvara.client.features.onboarding.notification

import android.content.Context
import android.os.Build
import com.zenvara.client.ext.areNotificationsEnabled
import com.zenvara.client.features.settings.PermissionStorage

class PermissionInteractorImpl(private val permissionStorage: PermissionStorage) : PermissionInteractor
{
    override suspend fun clear() = permissionStorage.clear()
    override suspend fun setAskedNotificationPermission() = permissionStorage.setAskedNotificationPermission()
    override suspend fun hasAskedNotificationPermission(): Boolean = permissionStorage.hasAskedNotificationPermission()

    override suspend fun shouldAskForNotificationPermission(context: Context): Boolean
    {
        // The result is true only when all three hold: SDK 33 or newer, never asked before, and
        // notifications currently off. For example, SDK 34 with notifications disabled gives true
        // until setAskedNotificationPermission runs, then false.
        val isAboveAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val hasAskedNotificationPermission = hasAskedNotificationPermission()
        val areNotificationsEnabled = context.areNotificationsEnabled()
        return isAboveAndroid13 && !hasAskedNotificationPermission && !areNotificationsEnabled
    }
}
