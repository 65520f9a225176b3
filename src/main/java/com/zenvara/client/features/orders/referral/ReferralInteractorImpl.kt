/*
 * Gives the referral feature one entry point. Tracking of shown restaurants goes straight to
 * ReferralRepository, restaurant loading goes to RestaurantRepository, and referral program data
 * is read from the current user. Callers trigger getShownIn or showIn, then read the resulting id
 * list from shownInRests, not from return values.
 */
package com.zenvara.client.features.orders.referral

import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.ReferralProgramInfo
import kotlinx.coroutines.flow.SharedFlow

class ReferralInteractorImpl(
    private val referralRepository: ReferralRepository,
    private val restaurantRepository: RestaurantRepository,
    private val userRepository: UserRepository,
) : ReferralInteractor {
    override val shownInRests: SharedFlow<List<Int>> = referralRepository.shownInRests

    override suspend fun clearShownIn() = referralRepository.clear()

    /**
     * Null when successDataOrNull yields nothing for the user result, or when the user carries no
     * referral program info.
     */
    override suspend fun getReferralProgramInfo(): ReferralProgramInfo? {
        return userRepository.getUser().successDataOrNull()?.referralProgramInfo
    }

    override suspend fun getRestaurant(id: Int, slug: String?): Result<Restaurant> =
        restaurantRepository.getRestaurant(id, slug)

    override suspend fun getShownIn() = referralRepository.getShownIn()

    override suspend fun showIn(restaurantId: Int) =
        referralRepository.showIn(restaurantId)
}
