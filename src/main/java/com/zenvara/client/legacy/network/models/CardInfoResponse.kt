/*
 * Wraps one card's details, reusing PaymentMethodResponse.CardInfo, as a response.
 */
package com.zenvara.client.legacy.network.models

data class CardInfoResponse(
    val data: PaymentMethodResponse.CardInfo
): NetworkResponse()
