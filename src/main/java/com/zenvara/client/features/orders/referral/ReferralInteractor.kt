/*
 * Declares the data operations the referral feature uses. It loads a restaurant by id with an
 * optional slug and reads referral program info. It also records, loads and clears shown-in
 * restaurant ids, and exposes them as a shared flow.
 */
package com.zenvara.client.features.orders.referral

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.user.ReferralProgramInfo
import kotlinx.coroutines.flow.SharedFlow

interface ReferralInteractor : Interactor {
    suspend fun getRestaurant(id: Int, slug: String? = null): Result<Restaurant>
    suspend fun getShownIn()
    suspend fun showIn(restaurantId: Int)
    suspend fun clearShownIn()
    /**
     * The result may be null, so callers must handle missing info.
     */
    suspend fun getReferralProgramInfo(): ReferralProgramInfo?
    val shownInRests: SharedFlow<List<Int>>
}
