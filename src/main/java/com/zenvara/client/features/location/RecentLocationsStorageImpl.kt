/*
 * Persists recent locations as one Gson JSON array under a single preferences key. saveLocation
 * reads the list through getLocations, puts the new entry first, drops later duplicates, keeps
 * five and writes the whole array back.
 */
package com.zenvara.client.features.location

import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvara.client.core.common.storage.PreferencesDataSource
import com.zenvara.client.features.location.models.GeoLocation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class RecentLocationsStorageImpl(
    private val storage: PreferencesDataSource,
    private val gson: Gson
) : RecentLocationsStorage {

    override suspend fun getLocations(): List<GeoLocation> {
        // A missing or empty stored string gives an empty list.
        return storage.getValueOrNull(LOCATIONS_KEY)
            ?.takeIf { it.isNotEmpty() }
            ?.let { json ->
                val type = object : TypeToken<List<GeoLocation>>() {}.type
                val locations: List<GeoLocation> = gson.fromJson(json, type)
                locations
            } ?: emptyList()
    }

    override suspend fun saveLocation(location: GeoLocation) {
        getLocations()
            .toMutableList()
            .run {
                add(0, location)

                this
            }
            .distinct()
            .take(5)
            .let {
                val data = gson.toJson(it)
                storage.putValue(LOCATIONS_KEY, data)
            }
    }

    override suspend fun clear() {
        storage.clear()
    }

    companion object {
        const val STORAGE_NAME = "recent_locations_storage"
        private val LOCATIONS_KEY = stringPreferencesKey("LOCATIONS_KEY")
    }
}
