/*
 * Declares the suspending data operations the restaurant info screen needs. They fetch a
 * restaurant by id, its distance, and Yelp info by Yelp id, each wrapped in a Result with a
 * nullable payload.
 */
package com.zenvara.client.features.restaurant

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.yelp.YelpInfo

interface RestaurantInfoInteractor : Interactor {

    suspend fun getRestaurant(id: Int): Result<Restaurant?>

    suspend fun getDistance(id: Int): Result<RestaurantDistance?>

    suspend fun getYelpInfo(yelpId: String): Result<YelpInfo?>
}
