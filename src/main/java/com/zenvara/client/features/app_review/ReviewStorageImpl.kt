/*
 * Persists app-review state in a preferences store: a JSON list of System.currentTimeMillis
 * timestamps and an integer counter. countIn reads the list through getShownTimestamps, appends
 * the current time and writes back at most three entries, and getShownCount returns that list's
 * size. clear removes only the timestamp list, not the counter.
 */
package com.zenvara.client.features.app_review

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReviewStorageImpl(
    private val storage: PreferencesDataSource,
    private val gson: Gson
) : ReviewStorage {

    override suspend fun clear() {
        storage.removeValue(SHOWN_TIMESTAMPS_KEY)
    }

    override suspend fun countIn() {
        val timestamps = getShownTimestamps().toMutableList().apply {
            add(System.currentTimeMillis())
        }

        // take(3) keeps the oldest three entries, so with [a, b, c] stored, appending d still
        // writes [a, b, c].
        storage.putValue(
            key = SHOWN_TIMESTAMPS_KEY,
            value = gson.toJson(
                timestamps.take(3).toList()
            )
        )
    }

    override suspend fun getPositiveReviewCount(): Int {
        // Falls back to 0 when no counter has been stored yet.
        return storage.getValueOrNull(key = POSITIVE_APP_REVIEW_COUNTER_KEY) ?: 0
    }

    override suspend fun getShownCount(): Int {
        return getShownTimestamps().size
    }

    override suspend fun getShownTimestamps(): List<Long> {
        val shown: String? = storage.getValueOrNull(SHOWN_TIMESTAMPS_KEY)

        // An absent or empty string yields an empty list instead of being passed to Gson.
        if (shown.isNullOrEmpty()) return emptyList()

        // The TypeToken supplies the generic List<Long> type that Gson needs to decode the stored
        // JSON array.
        val type = object : TypeToken<List<Long>>() {}.type

        return gson.fromJson(shown, type)
    }

    override suspend fun setReviewsCount(count: Int) {
        storage.putValue(POSITIVE_APP_REVIEW_COUNTER_KEY, count)
    }

    companion object {

        const val STORAGE_NAME = "app_review_storage"

        private val SHOWN_TIMESTAMPS_KEY = stringPreferencesKey("SHOWN_TIMESTAMPS_KEY")
        private val POSITIVE_APP_REVIEW_COUNTER_KEY = intPreferencesKey("POSITIVE_APP_REVIEW_COUNTER_KEY")
    }
}
