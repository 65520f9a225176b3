/*
 * Contract for restaurant ids where the referral offer was shown; getShownIn and showIn publish
 * lists through shownInRests.
 */
package com.zenvara.client.features.orders.referral

import com.zenvara.client.core.models.Repository
import kotlinx.coroutines.flow.SharedFlow

interface ReferralRepository : Repository {
    val shownInRests: SharedFlow<List<Int>>

    suspend fun clear()
    suspend fun getShownIn()
    suspend fun showIn(restaurantId: Int)
}
