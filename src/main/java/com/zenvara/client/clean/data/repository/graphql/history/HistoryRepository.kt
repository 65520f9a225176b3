package com.zenvara.client.clean.data.repository.graphql.history

import com.zenvara.client.clean.data.Repository
import com.zenvara.client.clean.data.network.schema.history.response.HistoryItemsResponse
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.order.OrderFeedback

/**
 * limit, lastId and status are nullable so callers can omit them; offset must always be given.
 */
interface HistoryRepository : Repository {
    suspend fun getOrders(offset: Int, limit: Int?, lastId: Int?, status: String?): Result<HistoryItemsResponse>
    suspend fun getOrderById(id: Int): Result<HistoryOrder>
    suspend fun sendFeedback(orderId: Int, orderFeedback: OrderFeedback): Result<Any>
    suspend fun cancelOrder(id: Int): Result<Any>
}
