/*
 * Maps an Order into a CheckoutRequest, using the restaurant and promo values given at
 * construction. A fresh OrderCommonComposer is created for each conversion and supplies most field
 * values.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.checkout.request.CheckoutRequest
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.restaurant.Restaurant

class OrderCheckoutRequestConverter(
    val restaurant: Restaurant,
    val promo: String?,
    private val promoCode: String?
): Converter<Order, CheckoutRequest> {

    override fun convertInput(input: Order): CheckoutRequest {
        val commonData = OrderCommonComposer()
        // The order type is resolved once and reused, because both the table size and the comment
        // text depend on it.
        val orderType = commonData.getOrderType(restaurant, input)
        // addressId takes the order's restaurantId. A null or empty promoCode becomes a null
        // orderCode, while promo is passed on unchanged.
        return CheckoutRequest(
            addressId = input.restaurantId,
            cart = commonData.composePositions(input),
            tips = commonData.composeTips(input, restaurant),
            orderType = orderType,
            tableSize = commonData.composeTableSize(orderType, input.tableSize),
            comments = commonData.composeComment(
                restaurant,
                orderType,
                null,
                input.utensilsQuantity,
                input.note
            ),
            promo = promo,
            orderCode = if (promoCode.isNullOrEmpty()) null else promoCode
        )
    }

}
