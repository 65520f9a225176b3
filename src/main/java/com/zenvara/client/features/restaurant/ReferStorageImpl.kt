/*
 * Keeps one Refer as Gson JSON under a single preferences key and discards it on read once it is
 * too old: getRefer decodes it, compares createdAt with the clock and calls clear() once past the
 * lifetime.
 */
package com.zenvara.client.features.restaurant

import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.zenvara.client.core.models.restaurant.Refer
import com.google.gson.Gson
import kotlin.math.abs

class ReferStorageImpl(
    private val storage: PreferencesDataSource,
    private val gson: Gson
) : ReferStorage {

    override suspend fun getRefer(): Refer? {
        val referJson = storage.getValueOrNull(REFER_KEY) ?: return null
        if (referJson.isEmpty()) return null

        val refer = gson.fromJson(referJson, Refer::class.java) ?: return null
        // Because of abs, entries dated ahead of the clock expire as well as those behind it; a
        // gap of 1,200,001 ms clears, while exactly 1,200,000 ms passes.
        if (abs(System.currentTimeMillis() - refer.createdAt) > LIFETIME_MILLIS) {
            clear()
            return null
        }

        return refer
    }

    override suspend fun setRefer(refer: Refer) {
        val json = gson.toJson(refer)
        storage.putValue(REFER_KEY, json)
    }

    override suspend fun clear() {
        // Calls the data source's keyless clear() rather than removing REFER_KEY alone.
        storage.clear()
    }

    companion object {
        const val STORAGE_NAME = "refer_storage"
        private val REFER_KEY = stringPreferencesKey("REFER_KEY")

        // 20 minutes
        private const val LIFETIME_MILLIS = 1_200_000L
    }
}
