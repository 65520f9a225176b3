/*
 * Serves recent-search history from RecentSearchesStorage and fetches query suggestions from the
 * API. The recent-search calls delegate directly. Suggestion requests switch to the injected io
 * dispatcher and run through SimpleRequestHandler, which gets the network manager, the error
 * parser, the API call and a success mapper.
 */
package com.zenvara.client.features.discovery.search

import dispatchers.DispatchersProvider

import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result

import kotlinx.coroutines.withContext

class SearchRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider,
    private val recentSearchesStorage: RecentSearchesStorage
) : SearchRepository {

    /**
     * No dispatcher switch happens here, so recent-search calls run in the caller's context.
     */
    override suspend fun getRecent() = recentSearchesStorage.getRecent()

    override suspend fun saveRecent(query: String) = recentSearchesStorage.saveRecent(query)

    override suspend fun clearRecent() = recentSearchesStorage.clear()

    override suspend fun getSearchSuggestion(query: String): Result<List<String>> =
        withContext(dispatchers.io) {
             SimpleRequestHandler(
                 networkManager,
                 errorParser,
                 { api.getSearchSuggestions(query) },
                 { response ->
                     Result.Success(response.data)
                 })
                .request()
        }
}
