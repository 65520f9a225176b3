/*
 * Loads order history for Paging 3, using item offsets as keys: each load asks the history
 * interactor for loadSize orders starting at the key offset. The next and previous keys are
 * derived from the total it reports. A no-connection or server error result posts the getOrders
 * tag to the matching live event, and every failure ends as a LoadResult.Error.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.orders

import com.zenvara.client.core.models.FeedItem as ListItemModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenvara.client.clean.domain.graphql.HistoryInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.utils.SingleLiveEvent
import java.io.IOException
import retrofit2.HttpException

class OrdersDataSource(
    private val historyInteractor: HistoryInteractor,
    private val onNoInternetConnection: SingleLiveEvent<String>,
    private val onServerError: SingleLiveEvent<String>
) : PagingSource<Int, ListItemModel>() {

    companion object {
        const val TAG_GET_ORDERS = "getOrders"
    }

    override fun getRefreshKey(state: PagingState<Int, ListItemModel>): Int? {
        // Returning null makes a refresh start again from offset 0, the default key in load.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItemModel> {
        try {
            val pageNumber = params.key ?: 0
            val firstPage = pageNumber == 0

            val result = historyInteractor.getOrders(pageNumber, params.loadSize, null, null)
            when (result) {
                is Result.Success -> {
                    val total = result.data?.total ?: 0
                    val responseData = result.data?.items ?: emptyList()

                    val itemsBefore = responseData.size + pageNumber
                    // Paging ends once offset plus items received reaches total; for example,
                    // total 25, key 20 and 5 items gives 25, so there is no next key. Otherwise
                    // key 0 with loadSize 10 gives next key 10, capped at total.
                    val nextKey = if (itemsBefore == total
                        || pageNumber == total
                        || total == 0
                    ) {
                        null
                    } else {
                        val totalBefore = pageNumber + params.loadSize
                        if (totalBefore > total) total else totalBefore
                    }
                    val prevKey = if (total == 0 || firstPage) null else pageNumber

                    return LoadResult.Page(data = responseData, prevKey = prevKey, nextKey = nextKey)
                }
                is Result.Error -> {
                    // The tag tells observers of the live events which request failed; other error
                    // kinds post nothing.
                    when (result) {
                        is Result.Error.NoInternetConnection -> {
                            onNoInternetConnection.postValue(TAG_GET_ORDERS)
                        }
                        is Result.Error.ServerError -> {
                            onServerError.postValue(TAG_GET_ORDERS)
                        }
                        else -> {}
                    }
                    return LoadResult.Error(Exception())
                }
                else -> {
                    return LoadResult.Error(Exception())
                }
            }
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}
