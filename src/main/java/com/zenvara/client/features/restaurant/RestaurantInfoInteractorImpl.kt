/*
 * Implements the interactor by forwarding each call unchanged to RestaurantRepository. The return
 * types are inferred from the repository, so they must match the interface's Result types.
 */
package com.zenvara.client.features.restaurant

import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository

class RestaurantInfoInteractorImpl(
    private val restaurantRepository: RestaurantRepository
) : RestaurantInfoInteractor {

    override suspend fun getRestaurant(id: Int) = restaurantRepository.getRestaurant(id)

    override suspend fun getDistance(id: Int) = restaurantRepository.getDistance(id)

    override suspend fun getYelpInfo(yelpId: String) = restaurantRepository.getYelpInfo(yelpId)
}
