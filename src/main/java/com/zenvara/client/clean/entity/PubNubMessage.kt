/*
 * Closed set of message variants: a general notice, an order status change, an order cancellation
 * whose address and menu ids may be null, and the None object.
 */
package com.zenvara.client.clean.entity

import com.zenvara.client.clean.entity.history.OrderStatus

sealed class PubNubMessage {
	data class General(val title: String, val text: String) : PubNubMessage()
	data class Status(val orderId: Int, val orderStatus: OrderStatus) : PubNubMessage()
	data class OrderCanceled(val title: String, val text: String, val addressId: Int?, val menuId: Int?) : PubNubMessage()
	object None : PubNubMessage()
}

/**
 * Drops the cancellation's address and menu ids and keeps only the title and text.
 */
fun PubNubMessage.OrderCanceled.toGeneral(): PubNubMessage.General {
	return PubNubMessage.General(title, text)
}
