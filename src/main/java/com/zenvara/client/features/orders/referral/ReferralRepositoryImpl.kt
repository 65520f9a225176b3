/*
 * Delegates every call to ReferralStorage, so shownInRests is the storage's own flow and every
 * list emitted there reaches repository subscribers unchanged.
 */
package com.zenvara.client.features.orders.referral

import kotlinx.coroutines.flow.SharedFlow

class ReferralRepositoryImpl(
    private val referralStorage: ReferralStorage,
) : ReferralRepository {
    override val shownInRests: SharedFlow<List<Int>> = referralStorage.shownInRests

    override suspend fun clear() = referralStorage.clear()

    override suspend fun getShownIn() = referralStorage.getShownIn()

    override suspend fun showIn(restaurantId: Int) {
        referralStorage.showIn(restaurantId)
    }
}
