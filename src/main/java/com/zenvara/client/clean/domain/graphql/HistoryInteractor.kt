/*
 * Declares the order history use cases: paged loading into a HistoryPageUI, fetching and
 * cancelling one order by id, and a Flow of status messages about order updates.
 */
package com.zenvara.client.clean.domain.graphql

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.clean.entity.PubNubMessage
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryPageUI

import kotlinx.coroutines.flow.Flow

interface HistoryInteractor : Interactor {
    suspend fun getOrders(offset: Int, limit: Int?, lastId: Int?, status: String?): Result<HistoryPageUI>
    suspend fun getOrderById(id: Int): Result<HistoryOrder>
    suspend fun cancelOrder(id: Int): Result<Any>
    fun subscribeOnOrderUpdated(): Flow<PubNubMessage.Status>
}
