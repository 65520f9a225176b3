/*
 * Declares the checkout use cases: a pre-check returning PreCheckInfo for an order, and placement
 * with an optional token, a total and an allergies text.
 */
package com.zenvara.client.clean.domain.graphql

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.checkout.PlaceOrderResult
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order

interface CheckoutInteractor : Interactor {
    suspend fun placeOrder(order: Order, token: String? = null, total: Int, allergies: String): Result<PlaceOrderResult>
    suspend fun preCheckOrder(order: Order): Result<PreCheckInfo>
}
