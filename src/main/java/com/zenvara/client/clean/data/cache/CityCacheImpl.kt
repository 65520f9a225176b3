/*
 * Persists the whole city list as one timestamped CityCachedItem under a single key in
 * KeyValueStorage. Every read goes through getCacheItem: it returns null when the key is absent,
 * and it clears storage and returns null when the entry has expired. putCities replaces the list
 * and resets its timestamp.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.features.location.models.City
import logging.AppLogger

class CityCacheImpl(
    itemLifetime: Long,
    private val storage: KeyValueStorage,
) : BaseCache(itemLifetime), CityCache {

    /**
     * The reified type supplies the class that storage needs to read the value back.
     */
    private inline fun <reified T> get(key: String): T = storage.get(key, T::class.java)

    private fun getCacheItem(): CityCachedItem? {
        if (!storage.contains(CITIES)) {
            AppLogger.log("Cities cache is empty")
            return null
        }
        // With a lifetime of 60000, an item stored at t is still returned at t+59999. At t+60000
        // the check 60000 < 60000 fails, so the storage is cleared.
        return get<CityCachedItem>(CITIES).takeIf(::isItemValid) ?: run {
            AppLogger.log("Cities cache is invalid")
            clear()
            null
        }
    }

    private inline fun <reified T : Any> put(key: String, value: T) =
        storage.put(key, value)

    /**
     * storage.clear() takes no key, so it is not limited to the cities entry.
     */
    override fun clear() {
        storage.clear()
        AppLogger.log("Cities cache cleared")
    }

    override val cities: List<City>?
        get() = getCacheItem()?.data?.also { AppLogger.log("Got cities from cache (${it.size})") }

    /**
     * Returns null both when the cache is missing or expired and when the id is not in the list.
     */
    override fun getCity(cityId: Int): City? {
        val cacheItem = getCacheItem() ?: return null
        return cacheItem.data
            .find { it.id == cityId }
            ?.also { AppLogger.log("Got city #$cityId from cache") }
            ?: run {
                AppLogger.log("Got no city #$cityId in cache")
                null
            }
    }

    override fun putCities(cities: List<City>) {
        put(CITIES, CityCachedItem(System.currentTimeMillis(), cities))
        AppLogger.log("Added cities to cache (${cities.size})")
    }

    companion object {
        private const val CITIES = "cities"
    }
}
