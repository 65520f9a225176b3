/*
 * Contract that joins user location access with recent-search history and query suggestions.
 * Callers observe userLocation as a Flow, while getUserLocation and setUserLocation are one-shot
 * suspend calls.
 */
package com.zenvara.client.features.discovery.search

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.UserLocation

import kotlinx.coroutines.flow.Flow

interface SearchInteractor : Interactor {
    val userLocation: Flow<UserLocation?>
    suspend fun getUserLocation()
    suspend fun setUserLocation(userLocation: UserLocation)
    suspend fun getRecent(): List<String>
    suspend fun saveRecent(query: String)
    suspend fun getSearchSuggestion(query: String): Result<List<String>>
    suspend fun clearRecent()
}
