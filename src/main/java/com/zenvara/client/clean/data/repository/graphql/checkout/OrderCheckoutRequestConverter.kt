/*
 * Builds the CheckoutRequest body from an Order. One OrderCommonComposer instance supplies the
 * positions, tips, order type, table size and comment, while promo and promoCode are passed
 * through.
 */
package com.zenvara.client.clean.data.repository.graphql.checkout

import com.zenvara.client.clean.data.graphql.network.schema.checkout.request.CheckoutRequest
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant
import logging.Logger

class OrderCheckoutRequestConverter(val restaurant: Restaurant, val promo: String?, private val promoCode: String?) : Converter<Order, CheckoutRequest> {
    override fun convertInput(input: Order): CheckoutRequest {
        // Logs the whole order, so its string form is written to the log on every conversion.
        Logger.log("HHH input = $input")
        val orderCommonComposer = OrderCommonComposer()
        // The order type is computed once because both the table size and the comment depend on
        // it.
        val type = orderCommonComposer.getOrderType(restaurant, input)
        return CheckoutRequest(
            input.restaurantId,
            orderCommonComposer.composePositions(input),
            orderCommonComposer.composeTips(input),
            type,
            orderCommonComposer.composeTableSize(type, input.tableSize),
            orderCommonComposer.composeComment(restaurant, type, null, input.utensilsQuantity, input.note),
            promo,
            // An empty promo code is sent as null
            promoCode.takeUnless { it.isNullOrEmpty() }
        )
    }

}
