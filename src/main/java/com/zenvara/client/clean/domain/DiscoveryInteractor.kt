/*
 * Declares restaurant discovery queries, each taking a sort point: a full list, a text search
 * narrowed by an optional map area and filters, a default user feed, and a count for the same
 * search criteria. Every call suspends and returns a Result.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.AllRestaurantsPage
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.google.android.gms.maps.model.LatLng

interface DiscoveryInteractor : Interactor {

    suspend fun getRestaurants(
        sortPoint: LatLng
    ): Result<AllRestaurantsPage>

    /**
     * mapAreaInfo may be null here and in countRestaurants. filterInfo defaults to
     * FilterInfo.DEFAULT.
     */
    suspend fun searchRestaurants(
        sortPoint: LatLng,
        searchString: String,
        mapAreaInfo: MapAreaInfo? = null,
        filterInfo: FilterInfo = FilterInfo.DEFAULT
    ): Result<AllRestaurantsPage>

    suspend fun getDefaultUserFeed(sortPoint: LatLng): Result<UserFeed>

    /**
     * mapAreaInfo has no default here, so callers must pass it, even as null.
     */
    suspend fun countRestaurants(
        sortPoint: LatLng,
        searchString: String,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo = FilterInfo.DEFAULT
    ): Result<Int>
}
