/*
 * Caches the signed-in user and API key in a key-value storage, and keeps an in-memory copy so
 * repeated reads skip storage. put stamps the user with the current time, stores it, clears any
 * invalidation flag and saves the user's API key. isValid combines BaseCache's isItemValid,
 * configured with the lifetime passed in, with that flag. get returns whatever user is stored
 * without checking either one. Both isValid and get check storage for a user first, and only then
 * use the in-memory copy, which is loaded on first use.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.user.User
import logging.AppLogger

class UserCacheImpl(itemLifetime: Long, private val storage: KeyValueStorage) : BaseCache(itemLifetime), UserCache {
    companion object {
        private const val USER = "user"
        private const val API_KEY = "api_key"
        private const val INVALIDATE = "invalidate"
    }

    private var cache: UserCachedItem? = null

    // Loaded lazily from storage on first access
    override var apiKey: String? = null
        get() {
            // The field stays null until a key is stored, so every read retries storage until a
            // key turns up.
            if(field == null) {
                field = this.get(API_KEY)
            }

            return field
        }

    override fun isValid(): Boolean {
        if (!storage.contains(USER)) {
            return false
        }

        if (cache == null) {
            cache = get<UserCachedItem>(USER)
        }

        // The item must pass the lifetime check, and the flag must be absent or stored as false;
        // for example, a flag stored as true makes this false even for an item cached a moment
        // ago.
        return isItemValid(cache) && (!storage.contains(INVALIDATE) || get<Boolean>(INVALIDATE) == false)
    }

    override fun clear() {
        this.invalidate()
        storage.clear()
        // Resetting the field to null makes the getter re-read the key from storage on its next
        // access.
        apiKey = null
        AppLogger.log("User cache cleared")
    }

    override fun put(user: User) {
        val cachedItem = UserCachedItem(System.currentTimeMillis(), user)
        storage.put(USER, cachedItem)
        cache = cachedItem
        AppLogger.log("Added user to cache")

        // Removing the flag lets isValid report true again for the user just stored.
        if(storage.contains(INVALIDATE)) {
            storage.remove(INVALIDATE)
            AppLogger.log("User cache invalidation flag dropped")
        }

        apiKey = cachedItem.data.apiKey
        this.put(API_KEY, apiKey)
    }

    override fun get(): User? {
        // This storage check comes before the in-memory copy is used, so a user missing from
        // storage yields null even if a copy is still held in memory.
        if(!storage.contains(USER)) {
            AppLogger.log("User cache is empty")
            return null
        }

        if(cache == null) {
            cache = get<UserCachedItem>(USER)
        }

        AppLogger.log("Got user from cache")
        return cache?.data
    }

    override fun invalidate() {
        storage.put(INVALIDATE, true)
        AppLogger.log("User cache flagged invalid")
    }

    /**
     * These helpers differ from the get() and put(user) overrides only by parameter list, and
     * overload resolution keeps them apart.
     */
    private inline fun <reified T> get(key: String): T? {
        return storage.get(key, T::class.java)
    }

    private fun <T> put(key: String, value: T?) {
        storage.put(key, value)
    }

}
