/*
 * Persists shown restaurant ids as a JSON string under one preferences key and mirrors each read
 * or update into a replaying shared flow. getShownIn loads and emits the stored list. showIn
 * appends an id, removes duplicates, emits the list, then writes it.
 */
package com.zenvara.client.features.orders.referral

import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ReferralStorageImpl(
    private val storage: PreferencesDataSource,
    private val gson: Gson,
) : ReferralStorage {
    companion object {
        const val STORAGE_NAME = "referral_storage"
        private val SHOWN_IN_KEY = stringPreferencesKey("SHOWN_IN_KEY")
    }

    /**
     * Replay of one gives new collectors the latest list, and DROP_OLDEST keeps emit from
     * suspending.
     */
    private val _shownInRests =
        MutableSharedFlow<List<Int>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    override val shownInRests: SharedFlow<List<Int>> = _shownInRests

    // Restaurant ids stored as a JSON array; missing or empty value means none
    private suspend fun getShownInInternal(): List<Int> {
        val json = storage.getValueOrNull(SHOWN_IN_KEY)
        if (json.isNullOrEmpty()) return emptyList()
        return gson.fromJson(json, object : TypeToken<List<Int>>() {}.type)
    }

    /**
     * Emits nothing, so shownInRests keeps replaying the previous list until getShownIn or showIn
     * runs.
     */
    override suspend fun clear() {
        storage.clear()
    }

    override suspend fun getShownIn() {
        _shownInRests.emit(getShownInInternal())
    }

    /**
     * distinct keeps first occurrences, so stored [3, 5] plus 3 becomes [3, 5, 3], then [3, 5].
     */
    override suspend fun showIn(restaurantId: Int) {
        getShownInInternal().toMutableList()
            .apply { add(restaurantId) }
            .distinct()
            .also {
                _shownInRests.emit(it)
                storage.putValue(SHOWN_IN_KEY, gson.toJson(it))
            }
    }
}
