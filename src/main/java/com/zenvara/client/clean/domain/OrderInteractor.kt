/*
 * Declares the domain contract for the order currently being built. It offers a flow reporting
 * whether an order exists, and calls to add, update, look up and delete items. It also reads the
 * sum, the position counts and the whole order, and clears, starts or rebuilds an order. Further
 * calls send feedback for a placed order, register a table tag, and reorder either from a history
 * order or by order id.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.order.OrderAddStatus
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.user.User
import kotlinx.coroutines.flow.Flow

interface OrderInteractor : Interactor {

    val hasOrder: Flow<Boolean>

    suspend fun updateOrder(order: Order)
    suspend fun addItem(item: OrderItem)
    suspend fun getItemById(id: Int): OrderItem?
    suspend fun getAddItemStatus(item: OrderItem): OrderAddStatus
    suspend fun getOrderSum(): Int
    suspend fun hasOrderItems(): Boolean
    suspend fun getOrder(): Order?
    suspend fun sendFeedback(orderId: Int, orderFeedback: OrderFeedback): Result<Any>

    suspend fun clearOrder()

    suspend fun updateItem(item: OrderItem)

    /**
     * Returns a LinkedHashMap, whose iteration keeps insertion order.
     */
    suspend fun getPositionsCount(): LinkedHashMap<Int, Int>
    suspend fun deleteItems(items: List<OrderItem>): List<OrderItem>
    suspend fun deleteItem(id: Int): List<OrderItem>

    suspend fun startNewOrder(items: List<OrderItem>, user: User?)

    /**
     * Only tag is required; restSlug and restId may both be null.
     */
    suspend fun registerTableTag(tag: String, restSlug: String?, restId: Int?)

    suspend fun reorder(historyOrder: HistoryOrder): Result<Any>

    suspend fun reorder(orderId: Int): Result<Any>
}
