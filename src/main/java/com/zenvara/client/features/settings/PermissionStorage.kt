/*
 * Contract for remembering whether notification permission was already requested, and for
 * resetting that record.
 */
package com.zenvara.client.features.settings

interface PermissionStorage {

    suspend fun hasAskedNotificationPermission(): Boolean

    suspend fun setAskedNotificationPermission()

    suspend fun clear()
}
