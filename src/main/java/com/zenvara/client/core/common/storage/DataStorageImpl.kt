/*
 * Stores typed values in a preferences DataStore named by storageName, behind
 * PreferencesDataSource. A put first records its value in an in-memory map of pending writes, so
 * reads made while the edit is still running already see it. Reads check that map before the
 * stored preferences. Stored preferences fall back to empty when reading throws IOException.
 */
package com.zenvara.client.core.common.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.firstOrNull
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class DataStorageImpl(
    context: Context,
    storageName: String,
) : PreferencesDataSource {

    private val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = storageName)

    private val dataStore = context.preferencesDataStore

    /**
     * Values put whose write has not landed yet; reads take them first, so a value reads back at
     * once, as SharedPreferences' apply does.
     */
    private val unwritten = ConcurrentHashMap<Preferences.Key<*>, Any>()

    // Falls back to empty preferences when the store cannot be read.
    private suspend fun getPreferences(): Preferences =
        try {
            dataStore.data.firstOrNull() ?: emptyPreferences()
        } catch (exception: IOException) {
            emptyPreferences()
        }

    suspend fun <T : Any> hasKey(key: Preferences.Key<T>): Boolean =
        getPreferences().contains(key)

    /**
     * Throws NoSuchElementException with the key's name when neither a pending nor a stored value
     * exists.
     */
    override suspend fun <T : Any> getValue(key: Preferences.Key<T>): T =
        getValueOrNull(key) ?: throw NoSuchElementException(key.name)

    override suspend fun <T : Any> getValueOrNull(key: Preferences.Key<T>): T? =
        try {
            @Suppress("UNCHECKED_CAST")
            unwritten[key] as T? ?: getPreferences()[key]
        } catch (exception: JsonSyntaxException) {
            null
        }

    override suspend fun <T : Any> putValue(key: Preferences.Key<T>, value: T) {
        unwritten[key] = value
        try {
            dataStore.edit { preferences ->
                preferences[key] = value
            }
        } finally {
            // Two-argument remove drops the entry only if it still maps to this value, so a newer
            // put on the same key keeps its pending entry.
            unwritten.remove(key, value)
        }
    }

    override suspend fun clear() {
        unwritten.clear()
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    override suspend fun <T : Any> removeValue(key: Preferences.Key<T>) {
        // Dropped before the edit so reads cannot return a pending value for a removed key.
        unwritten.remove(key)
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

}
