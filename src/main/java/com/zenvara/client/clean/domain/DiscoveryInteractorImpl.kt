/*
 * Serves every discovery query by passing its arguments unchanged to the discovery repository and
 * returning that repository's Result, with no caching, mapping or error handling of its own.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.discovery.DiscoveryRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.AllRestaurantsPage
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.google.android.gms.maps.model.LatLng

class DiscoveryInteractorImpl(
    private val discoveryRepository: DiscoveryRepository
) : DiscoveryInteractor {

    override suspend fun getRestaurants(
        sortPoint: LatLng
    ): Result<AllRestaurantsPage> = discoveryRepository.getRestaurants(sortPoint)

    /**
     * Overrides inherit the interface's defaults for mapAreaInfo and filterInfo, so those defaults
     * apply to calls made through either type.
     */
    override suspend fun searchRestaurants(
        sortPoint: LatLng,
        searchString: String,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo
    ): Result<AllRestaurantsPage> =
        discoveryRepository.searchRestaurants(sortPoint, searchString, mapAreaInfo, filterInfo)

    override suspend fun getDefaultUserFeed(sortPoint: LatLng): Result<UserFeed> =
        discoveryRepository.getDefaultUserFeed(sortPoint)

    /**
     * Takes the same criteria as searchRestaurants but returns only a number.
     */
    override suspend fun countRestaurants(
        sortPoint: LatLng,
        searchString: String,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo
    ): Result<Int> = discoveryRepository.countRestaurants(sortPoint, searchString, mapAreaInfo, filterInfo)

}
