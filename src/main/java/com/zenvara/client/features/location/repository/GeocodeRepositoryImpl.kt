/*
 * Implements GeocodeRepository by turning search text into coordinates, coordinates into a
 * GeoLocation, and partial text into a list of suggested GeoLocation values through AllsetApi.
 * Each method moves onto the dispatcher from dispatchers.io(), builds a one-shot
 * SimpleRequestHandler from the shared network manager and error parser, and hands the response to
 * a newly created converter whose output is wrapped in Result.Success.
 */
package com.zenvara.client.features.location.repository

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.repository.converter.GeocodingForwardConverter
import com.zenvara.client.features.location.repository.converter.GeocodingReverseConverter
import com.zenvara.client.features.location.repository.converter.GeocodingSuggestionsConverter
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.withContext

class GeocodeRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider,
) : GeocodeRepository {

    /**
     * The query string is passed unchanged as the search string, and whatever the handler's
     * request() returns is what the caller receives.
     */
    override suspend fun getGeoForward(query: String): Result<LatLng> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { api.getGeocodingForward(searchString = query) },
            parseResponse = { Result.Success(GeocodingForwardConverter().convertInput(it)) }
        ).request()
    }

    /**
     * Latitude and longitude are sent as two separate strings made by Double.toString, and the
     * same LatLng is also given to the reverse converter along with the response.
     */
    override suspend fun getGeoReverse(query: LatLng): Result<GeoLocation> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { api.getGeocodingReverse(lat = query.latitude.toString(), lon = query.longitude.toString()) },
            parseResponse = { Result.Success(GeocodingReverseConverter(query).convertInput(it)) }
        ).request()
    }

    /**
     * A null focusPoint is sent as null; otherwise it becomes one "latitude,longitude" string, so
     * LatLng(52.5, 13.4) is sent as "52.5,13.4".
     */
    override suspend fun getGeoSuggestions(query: String, focusPoint: LatLng?): Result<List<GeoLocation>> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = {
                api.getGeocodingSuggestions(
                    searchString = query,
                    focusPoint = focusPoint?.run { "${latitude},${longitude}" }
                )
            },
            parseResponse = { Result.Success(GeocodingSuggestionsConverter().convertInput(it)) }
        ).request()
    }
}
