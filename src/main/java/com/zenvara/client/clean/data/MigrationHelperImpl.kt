/*
 * Copies an API key from an older key-value store into the user cache when the cache has none,
 * then deletes the old auth and user entries. A flag records that this happened, and didMigration
 * reads and clears it, so only the first check after a migration reports true.
 */
package com.zenvara.client.clean.data

import com.zenvara.client.clean.data.MigrationHelper.Companion.AUTH_KEY
import com.zenvara.client.clean.data.MigrationHelper.Companion.USER_KEY
import com.zenvara.client.clean.data.cache.UserCache
import com.zenvara.client.clean.data.entity.AuthOld
import com.zenvara.client.core.common.storage.KeyValueStorage

import java.util.concurrent.atomic.AtomicBoolean

import logging.Logger

class MigrationHelperImpl(private val userCache: UserCache, private val oldStorage: KeyValueStorage) :
    MigrationHelper {

    private val migrated = AtomicBoolean(false)

    override fun didMigration(): Boolean {
        return migrated.getAndSet(false)
    }

    override fun handleMigration() {
        if (userCache.apiKey != null) {
            migrated.set(false)
            return
        }
        if (oldStorage.contains(AUTH_KEY)) {
            // When the entry reads back as null, the old keys stay in place and the flag is not
            // set.
            oldStorage.get(AUTH_KEY, AuthOld::class.java)?.let { auth ->
                userCache.apiKey = auth.apiKey
                Logger.log("Restored api key from old app settings")
                oldStorage.remove(AUTH_KEY)
                oldStorage.remove(USER_KEY)
                migrated.set(true)
            }
        }
    }
}
