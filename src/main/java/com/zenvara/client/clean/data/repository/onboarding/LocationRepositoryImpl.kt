/*
 * Serves the onboarding flow's city list and device location. Every city query goes through
 * requestCities, which returns the cached list when there is one. Otherwise it fetches the list
 * with SimpleRequestHandler, converts it with CityListConverter and caches it. getClosestCityId
 * compares the last known location with each city's busyDistrict point, and the
 * location-permission flag is kept in UserSettingsProvider.
 */
package com.zenvara.client.clean.data.repository.onboarding

import android.location.Location
import com.zenvara.client.clean.data.LocationManager
import com.zenvara.client.clean.data.cache.CityCache
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.network.schema.location.CityListResponse
import com.zenvara.client.clean.data.repository.onboarding.converter.CityListConverter
import com.zenvara.client.clean.data.repository.user.UserSettingsProvider
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.util.AppDispatchersProvider
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.withContext
import logging.Logger

class LocationRepositoryImpl(
    private val api: AllsetApi,
    private val cache: CityCache,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: AppDispatchersProvider,
    private val locationManager: LocationManager,
    private val userSettingsStorage: UserSettingsProvider
) : LocationRepository {

    /**
     * Cache first: a network request runs only when cache.cities is null, so callers can call this
     * repeatedly without extra requests.
     */
    private suspend fun requestCities(): Result<List<City>> = withContext(dispatchers.bgContext) {
        val cachedCities = cache.cities
        if (cachedCities != null) {
            Result.Success(cachedCities)
        } else {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { api.getCities() },
                { response: CityListResponse ->
                    val convertedResponse = CityListConverter().convertInput(response)
                    // Caching before returning lets later calls, such as getCityById, skip the
                    // network until clearCities empties the cache.
                    cache.putCities(convertedResponse)
                    Result.Success(convertedResponse)
                }
            ).request()
        }
    }

    /**
     * After this, the next city query fetches from the API again.
     */
    override suspend fun clearCities() {
        cache.clear()
    }

    override suspend fun getCities() = withContext(dispatchers.bgContext) {
        requestCities()
    }

    override suspend fun getCityById(cityId: Int) = withContext(dispatchers.bgContext) {
        // A failed fetch is folded into Success(null), the same result as an unknown id, so
        // callers cannot tell the two apart.
        when (val result = requestCities()) {
            is Result.Success -> Result.Success(result.data?.find { it.id == cityId })
            else -> Result.Success(null)
        }
    }

    /**
     * Returns the id of the city closest to the last known device location,
     * or -1 if it is unknown or farther than 100 km
     */
    override suspend fun getClosestCityId(): Result.Success<Int> = withContext(dispatchers.bgContext) {
        // Without a last known location, -1 is returned before any city request is made.
        val location = locationManager.getLastKnownLocation() ?: return@withContext Result.Success(-1)
        when (val result = requestCities()) {
            is Result.Success -> {
                val cities = result.data ?: return@withContext Result.Success(-1)
                val distances = mutableMapOf<Int, Double>()
                cities.forEachIndexed { _, city ->
                    val distanceResult = floatArrayOf(0F)
                    // distanceBetween writes the distance in metres into index 0 of the supplied
                    // array.
                    Location.distanceBetween(
                        location.latitude, location.longitude,
                        city.busyDistrict.lat, city.busyDistrict.lon,
                        distanceResult
                    )
                    // Keyed by city id, so if two cities share an id, the later one's distance
                    // wins.
                    distances[city.id] = distanceResult[0].toDouble()
                }

                // Sorting ascending puts the nearest city first, and toMap keeps that order. For
                // example, {3: 250000.0, 7: 42000.0} puts 7 first, and 42000 < 100000 gives 7; a
                // nearest city at 120000 m gives -1.
                val sortedDistances = distances.toList().sortedBy { (_, value) -> value }.toMap()
                val cityId =
                    if (sortedDistances.isNotEmpty()
                        && sortedDistances.values.first() < 100000 // 100 km
                    ) sortedDistances.keys.first()
                    else -1

                Result.Success(cityId)
            }
            else -> Result.Success(-1)
        }
    }

    /**
     * Unlike the city methods, this runs on the caller's dispatcher.
     */
    override suspend fun getLastKnownLocation() = locationManager.getLastKnownLocation()

    override suspend fun getUserLocation(): LatLng? {
        Logger.log("GGG getUserLocation (repo)")
        return locationManager.getLocation(true)
    }

    override fun isLocationPermissionAsked() = userSettingsStorage.isLocationAsked

    override fun setLocationPermissionAsked(value: Boolean) {
        // Records whether the location permission prompt has already been shown.
        userSettingsStorage.isLocationAsked = value
    }
}
