/*
 * Stores the notification flag as a single boolean preference in an injected
 * PreferencesDataSource.
 */
package com.zenvara.client.features.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource

class PermissionStorageImpl(
    private val storage: PreferencesDataSource
) : PermissionStorage {

    override suspend fun hasAskedNotificationPermission(): Boolean {
        // A key that was never written reads as null, so this reports false until
        // setAskedNotificationPermission stores true.
        return storage.getValueOrNull(ASKED_NOTIFICATION_PERMISSION_KEY) ?: false
    }

    override suspend fun setAskedNotificationPermission() {
        // Only ever writes true; in this class, the flag goes back to false only through clear.
        storage.putValue(ASKED_NOTIFICATION_PERMISSION_KEY, true)
    }

    override suspend fun clear() {
        storage.clear()
    }

    companion object {
        const val STORAGE_NAME: String = "permission_storage"

        private val ASKED_NOTIFICATION_PERMISSION_KEY = booleanPreferencesKey("ASKED_NOTIFICATION_PERMISSION_KEY")
    }
}
