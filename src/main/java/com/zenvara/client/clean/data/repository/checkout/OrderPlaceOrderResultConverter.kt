/*
 * Maps a place-order network response to the domain result by copying fields from its data object.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.checkout.PlaceOrderResult
import com.zenvara.client.core.models.network.checkout.response.PlaceOrderResponse

/**
 * Holds no state, so one instance can convert any number of responses.
 */
class OrderPlaceOrderResultConverter : Converter<PlaceOrderResponse, PlaceOrderResult> {

    /**
     * Order id, orderUID and survey flag pass through unchanged.
     */
    override fun convertInput(input: PlaceOrderResponse): PlaceOrderResult {
        return PlaceOrderResult(
            orderId = input.data.orderId,
            orderUID = input.data.orderUID,
            showNpsSurvey = input.data.showNpsSurvey
        )
    }

}
