/*
 * Fetches discovery data (a user feed, a page of restaurants, or a restaurant count) from the API
 * on the IO dispatcher. Each request goes through a SimpleRequestHandler, which is given the
 * network manager, the error parser, a request lambda and a parse lambda. The parse lambda turns
 * the response into a Result, and any exception thrown during conversion becomes a GenericError.
 * The search and count paths send the same searchRestaurants query and differ only in the limit
 * and in which parts of the response they read.
 */
package com.zenvara.client.clean.data.repository.discovery

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.discovery.converter.FeedResponseConverter
import com.zenvara.client.clean.data.repository.discovery.converter.RestaurantItemConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.AllRestaurantsPage
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.zenvara.client.core.models.network.QueryParam
import com.zenvara.client.core.models.network.discovery.FeedResponse
import com.zenvara.client.core.models.network.discovery.RestaurantsSearchResponse
import com.zenvara.client.core.models.network.toLatLongQuery
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.withContext

class DiscoveryRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider,
) : DiscoveryRepository {

    /**
     * Page size for listing searches. The offset is always 0, so only the first page of up to 100
     * items is ever requested.
     */
    private val restCountLimit = 100

    /**
     * Both area corners are null, so the request carries only the sort point.
     */
    override suspend fun getDefaultUserFeed(sortPoint: LatLng): Result<UserFeed> {
        return getUserFeed(sortPoint, null, null)
    }

    /**
     * Each corner is converted to a query value only when it is non-null, through the safe calls
     * in the request lambda.
     */
    private suspend fun getUserFeed(
        sortPoint: LatLng,
        pointNW: LatLng?,
        pointSE: LatLng?,
    ): Result<UserFeed> {
        // withContext runs both the request and the conversion on the IO dispatcher, and the
        // caller resumes on its own dispatcher once the Result is ready.
        return withContext(dispatchers.io()) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                request = {
                    api.getUserFeed(
                        sortPoint.toLatLongQuery(),
                        pointNW?.toLatLongQuery(),
                        pointSE?.toLatLongQuery(),
                    )
                },
                parseResponse = { response: FeedResponse ->
                    try {
                        // The converter is built from the same sortPoint that was sent in the
                        // query, so the conversion uses the point the feed was requested for.
                        val userFeed = FeedResponseConverter(sortPoint).convertInput(response)
                        Result.Success(userFeed)
                    } catch (e: Exception) {
                        Result.Error.GenericError(e)
                    }
                },
            ).request()
        }
    }

    override suspend fun getRestaurants(sortPoint: LatLng): Result<AllRestaurantsPage> {
        // A plain listing is a search with no text, no map area and FilterInfo.DEFAULT.
        return searchRestaurants(sortPoint, null, null, FilterInfo.DEFAULT)
    }

    override suspend fun searchRestaurants(
        sortPoint: LatLng,
        searchString: String?,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo,
    ): Result<AllRestaurantsPage> {
        return withContext(dispatchers.io()) {
            // A null search string is sent as an empty string. Price rates and dietary preferences
            // are mapped to their JSON values and wrapped in QueryParam. A corner is left null
            // when mapAreaInfo or that point is missing.
            SimpleRequestHandler(
                networkManager,
                errorParser,
                request = {
                    api.searchRestaurants(
                        sortPoint.toLatLongQuery(),
                        mapAreaInfo?.nwPoint?.toLatLongQuery(),
                        mapAreaInfo?.sePoint?.toLatLongQuery(),
                        0,
                        restCountLimit,
                        searchString ?: "",
                        filterInfo.deals,
                        QueryParam(filterInfo.priceRates.map { it.jsonNumber }),
                        QueryParam(filterInfo.dietaryPrefs.map { it.jsonName }),
                        filterInfo.openNow,
                        filterInfo.forYou,
                        null,
                    )
                },
                parseResponse = { response: RestaurantsSearchResponse ->
                    try {
                        // One converter serves every item. If any single item throws, the whole
                        // page becomes a GenericError; for example, with three items where the
                        // second fails, no partial list is returned.
                        val converter = RestaurantItemConverter(sortPoint)
                        val restaurants = response.data.map { converter.convertInput(it) }
                        val totalCount = response.totalCount
                        // totalCount is copied from the response as is, so it can be larger than
                        // restaurants.size when more results match than restCountLimit allows.
                        Result.Success(AllRestaurantsPage(restaurants, totalCount))
                    } catch (e: Exception) {
                        Result.Error.GenericError(e)
                    }
                },
            ).request()
        }
    }

    /**
     * Keep these query arguments in step with searchRestaurants so the count matches the listing
     * for the same inputs.
     */
    override suspend fun countRestaurants(
        sortPoint: LatLng,
        searchString: String?,
        mapAreaInfo: MapAreaInfo?,
        filterInfo: FilterInfo,
    ): Result<Int> {
        return withContext(dispatchers.io()) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                request = {
                    // Limit 0: only the total count of the response is used
                    api.searchRestaurants(
                        sortPoint.toLatLongQuery(),
                        mapAreaInfo?.nwPoint?.toLatLongQuery(),
                        mapAreaInfo?.sePoint?.toLatLongQuery(),
                        0,
                        0,
                        searchString ?: "",
                        filterInfo.deals,
                        QueryParam(filterInfo.priceRates.map { it.jsonNumber }),
                        QueryParam(filterInfo.dietaryPrefs.map { it.jsonName }),
                        filterInfo.openNow,
                        filterInfo.forYou,
                        null,
                    )
                },
                parseResponse = { response: RestaurantsSearchResponse ->
                    try {
                        // Only totalCount is read and no items are converted, so no converter
                        // error can arise here.
                        val totalCount = response.totalCount
                        Result.Success(totalCount)
                    } catch (e: Exception) {
                        Result.Error.GenericError(e)
                    }
                },
            ).request()
        }
    }
}
