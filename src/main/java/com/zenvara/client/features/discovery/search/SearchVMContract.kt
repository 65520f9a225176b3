/*
 * Lists what the search screen can ask of its view model: text input, apply, clearing recent
 * searches, saving a query and location, restoring that location, and reading the query and state.
 */
package com.zenvara.client.features.discovery.search

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.flow.StateFlow

interface SearchVMContract : BaseVMContract {
    fun onSearch(query: String)
    fun onApply(query: String)
    fun resetUserLocation()
    val searchQuery: SearchQuery?
    val state: StateFlow<SearchState>
    fun saveSearchQuery(searchQuery: SearchQuery)
    fun saveUserLocation(userLocation: UserLocation)
    fun onClearRecent()
}
