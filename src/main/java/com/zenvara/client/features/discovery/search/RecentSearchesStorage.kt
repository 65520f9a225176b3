/*
 * Contract for saving, reading and clearing a list of recent search queries.
 */
package com.zenvara.client.features.discovery.search

interface RecentSearchesStorage {
    suspend fun saveRecent(query: String)

    suspend fun getRecent(): List<String>

    suspend fun clear()
}
