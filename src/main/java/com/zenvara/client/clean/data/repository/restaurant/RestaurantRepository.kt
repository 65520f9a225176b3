/*
 * Declares suspend operations for restaurant details, Yelp info, distance, badge state and credit
 * availability. Most of them return their value wrapped in Result.
 */
package com.zenvara.client.clean.data.repository.restaurant

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple
import com.zenvara.client.core.models.yelp.YelpInfo

interface RestaurantRepository : Repository {
    suspend fun getYelpInfo(yelpId: String?): Result<YelpInfo>

    @Deprecated("Use getRestaurantById()")
    suspend fun getRestaurantTitlesById(ids: List<Int>): Result<List<RestaurantIdTuple>>
    /**
     * Only the id is required. Slug defaults to null and forceServer to false.
     */
    suspend fun getRestaurant(id: Int, slug: String? = null, forceServer: Boolean = false): Result<Restaurant>
    /**
     * Even a successful Result may carry a null distance.
     */
    suspend fun getDistance(id: Int, slug: String? = null): Result<RestaurantDistance?>
    /**
     * Returns nothing, unlike the lookups, which wrap their values in Result.
     */
    suspend fun setBadgeViewed(id: Int)
    /**
     * Gives a plain Boolean, not a Result.
     */
    suspend fun getCreditsAvailabilityInfo(restaurantId: Int): Boolean
}
