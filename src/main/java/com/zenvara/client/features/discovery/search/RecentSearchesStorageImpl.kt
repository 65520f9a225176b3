/*
 * Keeps recent queries as one Gson-serialized JSON list of strings under a single preferences key.
 * saveRecent reads the list through getRecent, puts the new query first, trims the list and writes
 * it back.
 */
package com.zenvara.client.features.discovery.search

import androidx.datastore.preferences.core.stringPreferencesKey

import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RecentSearchesStorageImpl(
    private val storage: PreferencesDataSource,
    private val gson: Gson,
) : RecentSearchesStorage {

    override suspend fun saveRecent(query: String) {
        // Only the empty string is skipped, so a query made only of spaces is still saved.
        if (query.isEmpty())
            return

        val list = getRecent().toMutableList()

        // Putting the query first before distinct keeps the new copy, so saving b over [a, b, c]
        // gives [b, a, c].
        list.add(0, query)

        // Newest first, without duplicates, at most five entries
        val uniqueList = list.distinct().take(5)

        val listString = gson.toJson(uniqueList)

        storage.putValue(RECENT_KEY, listString)
    }

    override suspend fun getRecent(): List<String> {
        val value = storage.getValueOrNull(RECENT_KEY) ?: return emptyList()

        // An empty stored string returns an empty list without calling Gson.
        if (value.isEmpty())
            return emptyList()

        return gson.fromJson(
            value,
            object : TypeToken<List<String>>() {}.type
        )
    }

    /**
     * This calls the data source's own clear instead of removing RECENT_KEY alone.
     */
    override suspend fun clear() = storage.clear()

    companion object {
        const val STORAGE_NAME = "recent_searches_storage"
        private val RECENT_KEY = stringPreferencesKey("RECENT_KEY")
    }
}
