/*
 * Declares suspending checkout calls: pre-checking an order against a restaurant and placing it
 * with a total and optional extras.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.checkout.PlaceOrderResult
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.restaurant.Restaurant

interface CheckoutRepository : Repository {

    /**
     * promo defaults to null, yet promoCode after it has no default, so leaving out promo means
     * passing promoCode by name.
     */
    suspend fun preCheckOrder(
        order: Order,
        restaurant: Restaurant,
        promo: String? = null,
        promoCode: String?,
    ): Result<PreCheckInfo>

    suspend fun placeOrder(
        order: Order,
        total: Int,
        restaurant: Restaurant,
        allergies: String?,
        promoCode: String?,
        token: String? = null,
        deviceData: String?,
        refer: String?,
    ): Result<PlaceOrderResult>

}
