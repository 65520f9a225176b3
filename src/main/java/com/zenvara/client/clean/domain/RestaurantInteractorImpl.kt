/*
 * Passes each restaurant call straight through to the restaurant repository and returns its result
 * unchanged. It adds no caching, mapping or error handling of its own.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple
import com.zenvara.client.core.models.yelp.YelpInfo

class RestaurantInteractorImpl(private val restaurantRepository: RestaurantRepository) :
    RestaurantInteractor {

    override suspend fun getRestaurant(
        id: Int,
        slug: String?,
        forceServer: Boolean
    ): Result<Restaurant> {
        // The slug and forceServer arguments are forwarded as given. When callers omit them, the
        // interface defaults of null and false apply.
        return restaurantRepository.getRestaurant(id, slug, forceServer)
    }

    override suspend fun getYelpInfo(yelpId: String?): Result<YelpInfo> {
        return restaurantRepository.getYelpInfo(yelpId)
    }

    override suspend fun getDistance(
        id: Int,
        slug: String?
    ): Result<RestaurantDistance?> {
        return restaurantRepository.getDistance(id, slug)
    }

    override suspend fun getRestaurantTitlesById(ids: MutableList<Int>): Result<List<RestaurantIdTuple>> {
        return restaurantRepository.getRestaurantTitlesById(ids)
    }

    /**
     * Unlike the other lookups, this returns a plain Boolean rather than a Result, so callers see
     * no error case in the return value.
     */
    override suspend fun getCreditsAvailabilityInfo(restaurantId: Int): Boolean {
        return restaurantRepository.getCreditsAvailabilityInfo(restaurantId)
    }

    /**
     * Returns the repository call's Unit result, so the return keyword changes nothing.
     */
    override suspend fun setBadgeViewed(id: Int) {
        return restaurantRepository.setBadgeViewed(id)
    }
}
