/*
 * getShownIn and showIn return nothing and report their resulting list only through shownInRests.
 */
package com.zenvara.client.features.orders.referral

import kotlinx.coroutines.flow.SharedFlow

interface ReferralStorage {
    val shownInRests: SharedFlow<List<Int>>

    suspend fun clear()

    suspend fun getShownIn()

    suspend fun showIn(restaurantId: Int)
}
