/*
 * Implements the history contract mostly by forwarding each call to the history repository. The
 * exception is the paged feed shown in the UI. For that feed it fetches raw orders, converts each
 * one with the item converter, and, on the first page only, inserts title rows taken from string
 * resources. A title marks where upcoming orders begin and where they give way to past ones. Both
 * flows are read from their repositories once, at construction.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.R
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.repository.history.HistoryRepository
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.presentation.fragment.orders.mappers.HistoryItemConverter
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryPageUI
import com.zenvara.client.clean.presentation.fragment.orders.models.TitleItemUI
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.Push
import kotlinx.coroutines.flow.Flow

class HistoryInteractorImpl(
    private val historyItemConverter: HistoryItemConverter,
    private val historyRepository: HistoryRepository,
    pushRepository: PushRepository,
    private val resStorage: ResStorage
) : HistoryInteractor {
    override val upcomingOrders = historyRepository.upcomingOrders
    override val status: Flow<Push> = pushRepository.status

    override suspend fun getOrdersUI(
        offset: Int, limit: Int?, lastId: Int?, status: String?
    ): Result<HistoryPageUI> {
        return when (val historyItems =
            historyRepository.getOrdersRaw(offset, limit, lastId, status)) {
            is Result.Success -> {
                val orders = historyItems.data

                // Titles are inserted only when offset is 0. Later pages get plain converted
                // items, so a section that continues onto a later page is not titled again.
                val isFirstPage = offset == 0
                // Holds whether the previous item on this page was upcoming. A past-orders title
                // goes in at every switch from upcoming to not upcoming. Example: U, U, P, P
                // yields upcoming title, U, U, past title, P, P. A page that starts with P gets no
                // titles at all.
                var past = false
                val data = mutableListOf<FeedItem>()
                orders?.orders?.forEachIndexed { index, historyItem ->
                    val historyOrder = historyItemConverter.convertInput(historyItem)

                    if (isFirstPage) {
                        if (historyOrder.isUpcoming && index == 0) {
                            val upcomingTitle = resStorage.getString(R.string.upcoming)
                            data.add(TitleItemUI(upcomingTitle))
                        }
                        if (historyOrder.isUpcoming) {
                            past = true
                        }

                        if (past && !historyOrder.isUpcoming) {
                            val pastOrdersTitle = resStorage.getString(R.string.past_orders)
                            data.add(TitleItemUI(pastOrdersTitle))
                        }
                        past = historyOrder.isUpcoming
                    }
                    data.add(historyOrder)
                }

                // A null page or a null order list yields an empty feed with total 0.
                Result.Success(HistoryPageUI(data, orders?.total ?: 0))
            }
            else -> {
                historyItems as Result.Error
            }
        }
    }

    override suspend fun getOrders(
        offset: Int, limit: Int?, lastId: Int?,
        status: String?
    ) = historyRepository.getOrders(offset, limit, lastId, status)

    override suspend fun cancelOrder(id: Int): Result<Any> {
        return historyRepository.cancelOrder(id)
    }

    override suspend fun getOrderById(id: Int) = historyRepository.getOrderById(id)

    override suspend fun getUpcomingOrders() = historyRepository.getUpcomingOrders()
}
