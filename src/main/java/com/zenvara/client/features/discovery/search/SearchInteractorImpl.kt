/*
 * Implements SearchInteractor only by delegation, with no logic or state of its own. Location
 * members go to LocationRepository, and recent-search and suggestion members go to
 * SearchRepository.
 */
package com.zenvara.client.features.discovery.search

import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.repository.LocationRepository

class SearchInteractorImpl(
    private val searchRepository: SearchRepository,
    private val locationRepository: LocationRepository,
) : SearchInteractor {

    /**
     * The repository's flow is exposed as is and is read once, when the object is built.
     */
    override val userLocation = locationRepository.userLocation

    override suspend fun getUserLocation() = locationRepository.getUserLocation()

    override suspend fun setUserLocation(userLocation: UserLocation) =
        locationRepository.setUserLocation(userLocation)

    /**
     * Clearing recent searches goes through clearRecent on the same repository.
     */
    override suspend fun getRecent() = searchRepository.getRecent()

    override suspend fun saveRecent(query: String) = searchRepository.saveRecent(query)

    override suspend fun getSearchSuggestion(query: String) =
        searchRepository.getSearchSuggestion(query)

    override suspend fun clearRecent() = searchRepository.clearRecent()
}
