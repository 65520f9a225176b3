/*
 * Holds the listed orders from "data" and a count from "total_count"; nothing ties that count to
 * orders.size.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

data class HistoryItemsResponse(
        @SerializedName("data") val orders: List<HistoryItemDto>,
        @SerializedName("total_count") val total: Int
)
