/*
 * Describes one past order: its optional address, availability times, menu, order type, integer
 * total, creation time text, status and optional item strings.
 */
package com.zenvara.client.core.models.history

import com.zenvara.client.core.models.network.checkout.request.OrderType

data class HistoryItem(
    val id: Int,
    val address: Address?,
    val addressAvailTime: String?,
    val menuAvailTime: String?,
    val menuId: Int,
    val orderType: OrderType,
    val total: Int,
    val createdTime: String,
    val status: OrderStatus,
    val items: List<String>?
)
