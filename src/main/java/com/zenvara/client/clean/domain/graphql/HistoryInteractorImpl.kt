/*
 * Builds the order history screen's data on top of the history repository. Each page of orders is
 * converted into list items, and on the first page section titles go between them. Lookup by id,
 * cancellation and the update subscription go straight through to the repositories.
 */
package com.zenvara.client.clean.domain.graphql

import com.zenvara.client.R
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.repository.graphql.history.HistoryRepository
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.entity.PubNubMessage
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.presentation.fragment.orders.mappers.HistoryItemConverter
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryPageUI
import com.zenvara.client.clean.presentation.fragment.orders.models.TitleItemUI
import com.zenvara.client.core.models.FeedItem as ListItemModel

import kotlinx.coroutines.flow.Flow

class HistoryInteractorImpl(
    private val historyItemConverter: HistoryItemConverter,
    private val historyRepository: HistoryRepository,
    private val pushRepository: PushRepository,
    private val resStorage: ResStorage
) : HistoryInteractor {

    /**
     * Any result that is not Success is cast to Error and returned as it is.
     */
    override suspend fun getOrders(offset: Int, limit: Int?, lastId: Int?, status: String?): Result<HistoryPageUI> =
        when (val result = historyRepository.getOrders(offset, limit, lastId, status)) {
            is Result.Success -> {
                val data = result.data
                // Section titles are only inserted on the first page
                var futureSection = false
                // Each order becomes a short list of an optional title plus the item, and flatten
                // joins them; missing data gives an empty list and a total of 0.
                Result.Success(HistoryPageUI(
                        orders = data?.orders?.mapIndexedNotNull { i, item ->
                            val converted = historyItemConverter.convertInput(item)
                            mutableListOf<ListItemModel>().apply {
                                if (offset == 0) {
                                    if (converted.isUpcoming && i == 0) {
                                        add(TitleItemUI(resStorage.getString(R.string.upcoming)))
                                    }

                                    if (converted.isUpcoming) {
                                        futureSection = true
                                    }

                                    // futureSection holds whether the previous item was upcoming,
                                    // so the past orders title goes only where an upcoming item is
                                    // followed by one that is not. Example: upcoming, upcoming,
                                    // past, past gives the Upcoming title, two items, the Past
                                    // orders title, two items. If the first order is not upcoming,
                                    // no title is added.
                                    if (futureSection && !converted.isUpcoming) {
                                        add(TitleItemUI(resStorage.getString(R.string.past_orders)))
                                    }
                                    futureSection = converted.isUpcoming
                                }

                                add(converted)
                            }


                        }?.flatten() ?: emptyList(),
                        total = data?.total ?: 0
                ))
            }
            else -> result as Result.Error
        }

    override suspend fun getOrderById(id: Int) = historyRepository.getOrderById(id)

    override suspend fun cancelOrder(id: Int) = historyRepository.cancelOrder(id)

    override fun subscribeOnOrderUpdated(): Flow<PubNubMessage.Status> = pushRepository.subscribeOnOrdersUpdate()
}
