/*
 * Declares the order-history data operations: paged order lists, a single order's details,
 * feedback sending, cancellation and a stream of upcoming orders. getUpcomingOrders has no return
 * value, and upcomingOrders is the only member that exposes upcoming orders.
 */
package com.zenvara.client.clean.data.repository.history

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.HistoryItem
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.HistoryPage
import com.zenvara.client.core.models.network.history.HistoryItemsResponse
import com.zenvara.client.core.models.order.OrderFeedback

import kotlinx.coroutines.flow.SharedFlow

interface HistoryRepository : Repository {

    val upcomingOrders: SharedFlow<List<HistoryItem>>

    /**
     * getOrders and getOrdersRaw take the same paging arguments; the first yields a HistoryPage,
     * the second the network response type.
     */
    suspend fun getOrders(offset: Int, limit: Int?, lastId: Int?, status: String?): Result<HistoryPage>
    suspend fun getOrdersRaw(offset: Int, limit: Int?, lastId: Int?, status: String?): Result<HistoryItemsResponse>
    suspend fun getOrderById(id: Int): Result<HistoryOrder>
    suspend fun sendFeedback(orderId: Int, orderFeedback: OrderFeedback): Result<Any>

    suspend fun getUpcomingOrders()
    suspend fun cancelOrder(id: Int): Result<Any>
}
