/*
 * Declares restaurant lookups for the domain layer: a restaurant by id with an optional slug and a
 * forceServer flag defaulting to false, its Yelp info, its distance (which may be null inside a
 * success), title tuples for a list of ids, credits availability, and marking a badge viewed.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.RestaurantIdTuple
import com.zenvara.client.core.models.yelp.YelpInfo

interface RestaurantInteractor : Interactor {
    suspend fun getRestaurant(
        id: Int,
        slug: String? = null,
        forceServer: Boolean = false
    ): Result<Restaurant>

    suspend fun getYelpInfo(yelpId: String?): Result<YelpInfo>
    suspend fun getDistance(id: Int, slug: String? = null): Result<RestaurantDistance?>
    suspend fun getRestaurantTitlesById(ids: MutableList<Int>): Result<List<RestaurantIdTuple>>
    suspend fun getCreditsAvailabilityInfo(restaurantId: Int): Boolean
    suspend fun setBadgeViewed(id: Int)
}
