/*
 * Declares the domain contract for order history: a flow of upcoming history items, a flow of push
 * messages, and suspend calls that load history pages either as a UI-ready feed or as raw pages,
 * cancel or fetch one order by id, and trigger loading of upcoming orders.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryPageUI
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.HistoryItem
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.HistoryPage
import com.zenvara.client.core.models.Push
import kotlinx.coroutines.flow.Flow

interface HistoryInteractor : Interactor {
    val upcomingOrders: Flow<List<HistoryItem>>
    val status: Flow<Push>

    suspend fun getOrdersUI(
        offset: Int, limit: Int?, lastId: Int?,
        status: String?
    ): Result<HistoryPageUI>

    suspend fun getOrders(
        offset: Int, limit: Int?, lastId: Int?,
        status: String?
    ): Result<HistoryPage>

    suspend fun cancelOrder(id: Int): Result<Any>
    suspend fun getOrderById(id: Int): Result<HistoryOrder?>

    suspend fun getUpcomingOrders()
}
