/*
 * Implements the city repository as a read-through cache. getCities runs on the IO dispatcher and
 * returns cached cities when present; otherwise it fetches from the API, converts the response,
 * stores it, and returns it. clearCities empties the cache, so the next getCities call goes back
 * to the network.
 */
package com.zenvara.client.features.location.repository

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.cache.CityCache
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.onboarding.converter.CityListConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.location.CityListResponse
import com.zenvara.client.features.location.models.City
import kotlinx.coroutines.withContext

class CitiesRepositoryImpl(
    private val api: AllsetApi,
    private val cache: CityCache,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider
) : CitiesRepository {

    override suspend fun getCities(): Result<List<City>> {
        return withContext(dispatchers.io) {
            // Serve cached cities when available, otherwise load and cache them
            cache.cities?.let {
                // Any non-null cached list ends the call here without a request, including an
                // empty one; only a null cache leads to the network.
                return@withContext Result.Success(it)
            }

            // The cache is written only inside parseResponse, so a request that never reaches
            // parsing leaves the cache unchanged.
            return@withContext SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = { api.getCities() },
                parseResponse = { response: CityListResponse ->
                    val cities = CityListConverter().convertInput(response)
                    cache.putCities(cities)
                    Result.Success(cities)
                }
            ).request()
        }
    }

    /**
     * Unlike getCities, this does not switch to the IO dispatcher; it runs on the caller's
     * context.
     */
    override suspend fun clearCities() {
        cache.clear()
    }
}
