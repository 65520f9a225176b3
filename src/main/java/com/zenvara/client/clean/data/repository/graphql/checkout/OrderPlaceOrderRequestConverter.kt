/*
 * Builds the GraphQL PlaceOrderRequest from an Order, with the restaurant, total, allergies, promo
 * code and optional payment token fixed at construction. Every request part comes from a fresh
 * OrderCommonComposer. The order type is resolved once and reused for the table size and the
 * comment, so counter conversion applies to both.
 */
package com.zenvara.client.clean.data.repository.graphql.checkout

import com.zenvara.client.clean.data.graphql.network.schema.checkout.request.PlaceOrderRequest
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant

class OrderPlaceOrderRequestConverter(
    private val token: String? = null,
    private val restaurant: Restaurant,
    private val total: Int,
    private val allergies: String?,
    private val promoCode: String?
) : Converter<Order, PlaceOrderRequest> {
    override fun convertInput(input: Order): PlaceOrderRequest {
        // An order counts as needing no payment only when the total is exactly zero and no payment
        // method is set.
        val noPayment = total == 0 && input.paymentMethod == null
        // A missing payment method is treated as Google Pay.
        val paymentGoogle = input.paymentMethod?.isGooglePay ?: true
        val composer = OrderCommonComposer()
        val orderType = composer.getOrderType(restaurant, input)
        return PlaceOrderRequest(
            restaurantId = input.restaurantId,
            items = composer.composePositions(input),
            tips = composer.composeTips(input),
            orderType = orderType,
            paymentMethod = when {
                // "card" is sent only when a method is set and it is not Google Pay. For example,
                // total 500 with a card method sends "card" and that method's id. Total 500 with
                // no method sends "google_pay" and a null id.
                noPayment || paymentGoogle -> "google_pay"
                else -> "card"
            },
            token = token,
            paymentMethodId = if (noPayment || paymentGoogle) null else input.paymentMethod?.id,
            orderHash = input.orderHash,

            self = composer.composeTableSize(orderType, input.tableSize),
            comment = composer.composeComment(restaurant, orderType, allergies, input.utensilsQuantity, input.note),
            promoCode = if (promoCode.isNullOrEmpty()) null else promoCode
        )
    }
}
