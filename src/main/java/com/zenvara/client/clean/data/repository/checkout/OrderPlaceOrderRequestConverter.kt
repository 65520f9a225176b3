/*
 * Turns an Order into the PlaceOrderRequest sent at checkout. Values the Order does not carry
 * (total, allergies, promo code, payment token, device data, refer) are fixed at construction.
 * OrderCommonComposer builds cart, tips, type, table size and comment, and the payment method is
 * decided here.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.network.checkout.request.PlaceOrderRequest
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.restaurant.Restaurant

class OrderPlaceOrderRequestConverter(
    private val total: Int,
    private val restaurant: Restaurant,
    private val allergies: String?,
    private val promoCode: String?,
    private val token: String? = null,
    private val deviceData: String?,
    private val refer: String?
) : Converter<Order, PlaceOrderRequest> {

    override fun convertInput(input: Order): PlaceOrderRequest {

        val common = OrderCommonComposer()
        // The derived type is computed once and reused for the request's type, table size and
        // comment, so all three agree when DINE_IN becomes COUNTER.
        val orderType = common.getOrderType(restaurant, input)

        return PlaceOrderRequest(
            addressId = input.restaurantId,
            cart = common.composePositions(input),
            tips = common.composeTips(input, restaurant),
            orderType = orderType,
            hash = input.orderHash,
            tableSize = common.composeTableSize(orderType, input.tableSize),
            comments = common.composeComment(
                restaurant,
                orderType,
                allergies,
                input.utensilsQuantity,
                input.note
            ),
            orderCode = if (promoCode.isNullOrEmpty()) null else promoCode,
            paymentMethod = composePaymentMethod(input, token, deviceData),
            refer = refer
        )
    }

    /**
     * Google Pay sends type "google" with the token and no id. Card sends "card" with its id, and
     * any other type sends its lowercased name with its id. Device data goes only with PayPal.
     */
    private fun composePaymentMethod(order: Order, stripeToken: String?, deviceData: String?) =
        order.paymentMethod.item.let {
            val isFree = total == 0 && it.isGooglePay()
            val isGooglePay = (it.isGooglePay() || isFree)
            PlaceOrderRequest.PaymentMethod(
                type = when {
                    isGooglePay -> "google"
                    it.isCard() -> "card"
                    else -> it.type.toString().lowercase()
                },
                id = if (isGooglePay) null else it.id,
                token = if (isGooglePay) stripeToken else null,
                deviceData = if (it.isPayPal()) deviceData else null
            )
        }
}
