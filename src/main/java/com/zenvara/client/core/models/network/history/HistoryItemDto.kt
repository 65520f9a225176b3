/*
 * Gson-mapped shape of one past order in the order history, with its address, order type and
 * status taken from their own DTOs.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.network.restaurant.OrderTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a non-null field missing from the JSON can still be null at
 * runtime; items holds only item names, not ItemDto entries.
 */
data class HistoryItemDto(
    @SerializedName("id") val id: Int,
    @SerializedName("address") val address: AddressDto?,
    @SerializedName("address_avail_time") val addressAvailTime: String?,
    @SerializedName("menu_avail_time") val menuAvailTime: String?,
    @SerializedName("menu_id") val menuId: Int,
    @SerializedName("order_type") val orderType: OrderTypeDto,
    @SerializedName("total") val total: Int,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("status") val status: StatusShortDto,
    @SerializedName("items_names") val items: List<String>?
)
