/*
 * Wraps the history order list together with the server-reported total order count.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

data class HistoryItemsResponse(
    @SerializedName("data") val orders: List<HistoryItemDto>,
    @SerializedName("total_count") val total: Int
)
