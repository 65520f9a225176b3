/*
 * Closed set of seven push payload variants, so a when over Push must cover every subclass.
 */
package com.zenvara.client.clean.entity

import com.zenvara.client.clean.entity.history.OrderStatus

sealed class Push {
	data class General(val title: String, val text: String) : Push()
	data class GeneralWithUrl(val title: String, val text: String, val url: String): Push()
	data class Feedback(val title: String, val text: String, val orderId: Int) : Push()
	/**
	 * Unlike PubNubMessage.OrderCanceled, all ids here are non-null and an order id is included.
	 */
	data class OrderCanceled(val title: String, val text: String, val orderId: Int, val addressId: Int, val menuId: Int) : Push()
	data class OrderReminder(val title: String, val text: String) : Push()
	data class Status(val orderId: Int, val status: OrderStatus) : Push()
	/**
	 * The fully qualified type is needed because, inside Push, the plain name ReferralUsed would
	 * resolve to this nested class.
	 */
	data class ReferralUsed(val title: String, val text: String, val data: com.zenvara.client.clean.entity.ReferralUsed) : Push()
}
