/*
 * Declares suspending typed access to a preferences store; implementations supply the reads,
 * writes and removal, and two default methods build on them.
 */
package com.zenvara.client.core.common.storage

import androidx.datastore.preferences.core.Preferences

/**
 * Every operation suspends, and every key is a datastore Preferences.Key.
 */
interface PreferencesDataSource {

    suspend fun clear()

    suspend fun <T : Any> getValue(key: Preferences.Key<T>): T

    suspend fun <T : Any> getValueOrNull(key: Preferences.Key<T>): T?

    suspend fun <T : Any> putValue(key: Preferences.Key<T>, value: T)

    /**
     * An alias that just calls putValue.
     */
    suspend fun <T : Any> setValue(key: Preferences.Key<T>, value: T) = putValue(key, value)

    /**
     * True only when getValueOrNull finds a stored value.
     */
    suspend fun <T : Any> hasValue(key: Preferences.Key<T>): Boolean = getValueOrNull(key) != null

    suspend fun <T : Any> removeValue(key: Preferences.Key<T>)
}
