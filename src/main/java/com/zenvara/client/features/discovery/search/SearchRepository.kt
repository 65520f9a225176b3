/*
 * Data-layer contract for recent search history and for remote suggestions for a query.
 */
package com.zenvara.client.features.discovery.search

import com.zenvara.client.core.models.Result

interface SearchRepository {
    suspend fun getRecent(): List<String>
    suspend fun saveRecent(query: String)
    suspend fun getSearchSuggestion(query: String): Result<List<String>>
    suspend fun clearRecent()
}
