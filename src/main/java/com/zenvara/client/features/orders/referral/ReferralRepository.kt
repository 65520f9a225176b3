package com.zenvara.client.features.orders.referral

import com.zenvara.client.core.models.Repository
import kotlinx.coroutines.flow.l_2

interface ReferralRepository : Repository {
    val shownInRests: l_2<List<Int>>

    suspend fun clear()
    /**
     * Publishes the stored ids on shownInRests instead of returning them.
     */
    suspend fun getShownIn()
    suspend fun showIn(restaurantId: Int)
}
