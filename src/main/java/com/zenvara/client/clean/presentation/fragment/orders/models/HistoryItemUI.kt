/*
 * Holds one order-history row for the orders feed: raw order and address data together with the
 * precomputed flags and display strings that HistoryItemConverter builds. Views can read it
 * directly without formatting anything.
 */
package com.zenvara.client.clean.presentation.fragment.orders.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.history.OrderStatus
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.views.CycledProgressBar

data class HistoryItemUI(

	val id: Int,
	val status: OrderStatus,

	val addressId: Int,
	val addressName: String,
	val addressImage: String,
	val addressStatus: AddressStatus,
	val addressAvailTime: String?,

	val createdTime: String,
	val orderType: OrderType,

	val menuId: Int,
	val menuAvailTime: String?,

	val items: List<String>,
	val total: Int,

	val isUpcoming: Boolean,
	val colorMode: CycledProgressBar.ColorMode,
	val orderTypeText: String,

	val isAnyMenuAvailable: Boolean,
	val unavailableText: String,

	val orderStatusSubtitle: String,
	val orderTotalPrice: String,
	val menuText: String,
	val isPaused: Boolean
) : FeedItem {
	
	/**
	 * Widens the order id to the Long that FeedItem expects, so two rows with the same order id
	 * share a feed id.
	 */
	override fun id(): Long {
		return id.toLong()
	}
}
