/*
 * Declares the two checkout steps: a pre-check of an order, and placing it with a total, allergy
 * notes and optional token and device data.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.checkout.PlaceOrderResult
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.order.Order

interface CheckoutInteractor : Interactor {

    suspend fun placeOrder(
        order: Order,
        total: Int,
        allergies: String,
        token: String? = null,
        deviceData: String?
    ): Result<PlaceOrderResult>

    suspend fun preCheckOrder(order: Order): Result<PreCheckInfo>
}
