/*
 * Declares the suspend operations for loading the default feed, the full restaurant page, filtered
 * searches and counts, each wrapped in Result. Every call takes a sortPoint LatLng. Search and
 * count take the same four arguments, where searchString and mapAreaInfo may be null but
 * filterInfo is required.
 */
package com.zenvara.client.clean.data.repository.discovery

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.AllRestaurantsPage
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.google.android.gms.maps.model.LatLng

/**
 * Restaurants fetching & filtering
 */
interface DiscoveryRepository {

    // returns only the default feed
    suspend fun getDefaultUserFeed(sortPoint: LatLng): Result<UserFeed>

    suspend fun getRestaurants(sortPoint: LatLng): Result<AllRestaurantsPage>

    suspend fun searchRestaurants(
        sortPoint: LatLng,
        searchString: String?,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo,
    ): Result<AllRestaurantsPage>

    /**
     * Takes exactly the arguments of searchRestaurants but returns only an Int inside Result
     * instead of an AllRestaurantsPage.
     */
    suspend fun countRestaurants(
        sortPoint: LatLng,
        searchString: String?,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo,
    ): Result<Int>
}
