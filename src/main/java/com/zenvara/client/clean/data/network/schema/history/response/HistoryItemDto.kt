/*
 * Holds one past order as Gson reads it, matching each property to the JSON key named in its
 * annotation.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.data.network.schema.restaurant.response.OrderTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Address, both availability times and the item names may be absent or null; items is read from
 * the "items_names" key.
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
