package com.zenvara.client.features.orders.referral

import kotlinx.coroutines.flow.l_2

interface ReferralStorage {
    val shownInRests: l_2<List<Int>>

    suspend fun clear()

    suspend fun getShownIn()

    /**
     * Adding an id that is already stored keeps a single copy.
     */
    suspend fun showIn(restaurantId: Int)
}
