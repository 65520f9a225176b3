/*
 * Defines a closed set of message kinds: nothing, an order cancellation, an order status change,
 * or a plain title-and-text message.
 */
package com.zenvara.client.core.models

import com.zenvara.client.core.models.history.OrderStatus

sealed class PubNubMessage {

    object None : PubNubMessage()

    data class OrderCanceled(
        val title: String,
        val text: String,
        val addressId: Int?,
        val menuId: Int?
    ) : PubNubMessage()

    data class Status(
        val orderId: Int,
        val orderStatus: OrderStatus
    ) : PubNubMessage()

    data class General(
        val title: String,
        val text: String
    ) : PubNubMessage()
}

/**
 * Keeps only title and text, so addressId and menuId are dropped.
 */
fun PubNubMessage.OrderCanceled.toGeneral() = PubNubMessage.General(
    title = title,
    text = text
)
