/*
 * Repository for restaurant data. It fetches restaurant details, distances, credit availability
 * and Yelp info from network APIs on the IO dispatcher and wraps every outcome in Result. Details
 * and distances are read from RestaurantCache first and written back after a successful fetch.
 * getRestaurant holds a mutex across its cache check and fetch, and getRestaurantTitlesById calls
 * getRestaurant for ids it cannot find in the cache. Badge state goes through one provider built
 * on key-value storage, which is shared with the restaurant converter.
 */
package com.zenvara.client.clean.data.repository.restaurant

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.cache.RestaurantCache
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.network.YelpApi
import com.zenvara.client.clean.data.repository.restaurant.converter.RestaurantConverter
import com.zenvara.client.clean.data.repository.restaurant.converter.RestaurantDistanceConverter
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.ErrorMessage
import com.zenvara.client.core.models.network.thirdparty.toYelpInfo
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.yelp.YelpInfo
import com.zenvara.client.features.location.LocationManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RestaurantRepositoryImpl(
    private val api: AllsetApi,
    private val yelpApi: YelpApi,
    private val cache: RestaurantCache,
    keyValueStorage: KeyValueStorage,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val locationManager: LocationManager,
    private val dispatchers: DispatchersProvider
) : RestaurantRepository {
    /**
     * Held across both the cache lookup and the network fetch in getRestaurant. A second caller
     * therefore waits, then finds the entry the first caller cached instead of requesting again.
     * Mutex is not reentrant, so code inside the lock must not call getRestaurant.
     */
    private val restaurantMutex = Mutex()
    /**
     * One instance is passed to every RestaurantConverter and also used by setBadgeViewed.
     */
    private val badgeProperties = BadgePropertiesProviderImpl(keyValueStorage)

    override suspend fun getCreditsAvailabilityInfo(restaurantId: Int): Boolean = withContext(dispatchers.io) {
        val response = SimpleRequestHandler(
            networkManager,
            errorParser,
            { api.getBonusAvailabilityInfo(restaurantId) },
            { response -> Result.Success(response.data.bonusesUseAllowed) }
        ).request()
        // Any failure, whether network or parsing, becomes false, the same value as a server
        // answer that bonuses are not allowed.
        return@withContext response.successDataOrNull() ?: false
    }

    override suspend fun getDistance(id: Int, slug: String?): Result<RestaurantDistance?> =
        withContext(dispatchers.io) {
            // Waits briefly for a location, asking for the last known one if none is available yet
            val location = withTimeoutOrNull(500) {
                // Requests the last known location only when the flow's first value is null or the
                // flow is empty. The 500 ms limit covers this check and the wait below together.
                if (locationManager.location.firstOrNull() == null) {
                    locationManager.requestLastKnownLocation()
                }
                locationManager.location
                    .distinctUntilChanged()
                    .take(1)
                    .first()
            }
            // A timeout yields null, which is reported as success with no distance rather than as
            // an error.
            if (location == null) {
                return@withContext Result.Success(null)
            }
            val cachedDistance = cache.getDistance(id)
            // The cached distance is reused only when its coordinates equal the current location;
            // any movement triggers a new request.
            if (cachedDistance != null && cachedDistance.latLng == location) {
                return@withContext Result.Success(cachedDistance)
            }
            return@withContext SimpleRequestHandler(
                networkManager,
                errorParser,
                { api.getRestaurantDistance(slug ?: id.toString(), location.latitude, location.longitude) },
                { dto ->
                    RestaurantDistanceConverter(location).convertInput(dto).let { distance ->
                        cache.putDistance(id, distance)
                        // The cache is written inside the success mapper, so a failed request
                        // leaves any earlier cached distance in place.
                        return@SimpleRequestHandler Result.Success(distance)
                    }
                }
            ).request()
        }

    override suspend fun getRestaurant(id: Int, slug: String?, forceServer: Boolean): Result<Restaurant> =
        withContext(dispatchers.io) {
            restaurantMutex.withLock {
                // forceServer skips only the cache read; the fetched restaurant still replaces the
                // cached entry.
                val cached = if (forceServer) {
                    null
                } else {
                    // A slug, when given, takes precedence over the id for both the cache key and
                    // the request path. For example, id 42 with a null slug requests "42".
                    if (slug == null) {
                        cache.getRestaurant(id)
                    } else {
                        cache.getRestaurant(slug)
                    }
                }
                if (cached != null) {
                    return@withLock Result.Success(cached)
                }
                return@withLock SimpleRequestHandler(
                    networkManager,
                    errorParser,
                    { api.getRestaurantInfo(slug ?: id.toString()) },
                    { response ->
                        return@SimpleRequestHandler try {
                            // The cache is written only after conversion succeeds. A converter
                            // exception is turned into GenericError instead of escaping the lock.
                            RestaurantConverter(badgeProperties)
                                .convertInput(response).also { restaurant ->
                                    cache.putRestaurant(restaurant)
                                }.let { Result.Success(it) }
                        } catch (e: Exception) {
                            Result.Error.GenericError(e)
                        }
                    }
                ).request()
            }
        }

    @Deprecated("Use getRestaurantById()")
    override suspend fun getRestaurantTitlesById(ids: List<Int>): Result<List<RestaurantIdTuple>> =
        withContext(dispatchers.io) {
            return@withContext try {
                // Ids are processed in order, and an empty list yields Success with an empty list.
                // A cache miss falls back to getRestaurant, which checks the cache again under the
                // lock.
                val result = ids.map { id ->
                    var restaurant = cache.getRestaurant(id)
                    if (restaurant == null) {
                        val response = getRestaurant(id, forceServer = false)
                        if (response is Result.Success) {
                            restaurant = response.data!!
                        } else {
                            // The non-local return abandons the whole list at the first failed id,
                            // discarding titles already collected.
                            return@withContext Result.Error.GenericError(Throwable("Something went wrong"))
                        }
                    }
                    RestaurantIdTuple(restaurant.id, restaurant.title)
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error.GenericError(e)
            }
        }

    override suspend fun getYelpInfo(yelpId: String?): Result<YelpInfo> = withContext(dispatchers.io) {
        try {
            // A null or empty id fails immediately, without a network call.
            if (yelpId.isNullOrEmpty()) {
                return@withContext Result.Error.GenericError(IllegalArgumentException("missing YelpId"))
            }

            val resp = yelpApi.getRestaurantInfo(yelpId)
            // isSuccessful covers 2xx status codes. Any other status becomes RequestError carrying
            // the status code and message.
            if (resp.isSuccessful) {
                val yelpDto = resp.body() ?: return@withContext Result.Error.GenericError(IllegalArgumentException("Empty body"))
                return@withContext Result.Success(yelpDto.toYelpInfo())
            } else {
                return@withContext Result.Error.RequestError(ErrorMessage(resp.code(), resp.message()))
            }
        } catch (exc: Exception) {
            // Exceptions thrown by the call or by toYelpInfo become GenericError.
            return@withContext Result.Error.GenericError(exc)
        }
    }

    override suspend fun setBadgeViewed(id: Int) {
        withContext(dispatchers.io) {
            badgeProperties.setViewed(id)
        }
    }
}
