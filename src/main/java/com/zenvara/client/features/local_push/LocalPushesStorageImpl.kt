/*
 * Stores local-push state in a PreferencesDataSource under three typed preference keys. Each
 * getter returns a fixed default when its key was never written, so callers never receive null.
 * Each setter overwrites the previous value.
 */
package com.zenvara.client.features.local_push

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource

class LocalPushesStorageImpl(
    private val storage: PreferencesDataSource
) : LocalPushesStorage {

    companion object {
        const val STORAGE_NAME = "local_pushes_storage"
        private val LAST_TIME_SHOWN_KEY = longPreferencesKey("LAST_TIME_SHOWN_KEY")
        private val TAG_KEY = stringPreferencesKey("TAG_KEY")
        private val CART_HASH_KEY = intPreferencesKey("CART_HASH_KEY")
    }

    override suspend fun shownIn() {
        // Records the current wall-clock time in epoch milliseconds rather than the time passed in
        // by a caller.
        storage.putValue(LAST_TIME_SHOWN_KEY, System.currentTimeMillis())
    }

    override suspend fun lastTimeShown(): Long {
        // Returns 0 until shownIn has run once.
        return storage.getValueOrNull(LAST_TIME_SHOWN_KEY) ?: 0L
    }

    override suspend fun saveTag(tag: String) {
        storage.putValue(TAG_KEY, tag)
    }

    override suspend fun getTag(): String {
        // Returns an empty string when no tag has been saved.
        return storage.getValueOrNull(TAG_KEY).orEmpty()
    }

    override suspend fun saveCartHash(hash: Int) {
        storage.putValue(CART_HASH_KEY, hash)
    }

    override suspend fun getCartHash(): Int {
        // Returns 0 when no hash has been saved, which is indistinguishable from a stored hash of
        // 0.
        return storage.getValueOrNull(CART_HASH_KEY) ?: 0
    }
}
