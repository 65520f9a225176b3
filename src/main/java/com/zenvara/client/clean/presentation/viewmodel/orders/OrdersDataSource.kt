/*
 * Supplies pages of order history to Paging 3, with each page key being an item offset and each
 * page fetched from HistoryInteractor. Results of NoInternetConnection or ServerError push
 * TAG_GET_ORDERS into the matching shared flow and become load errors. A thrown IOException or
 * HttpException also becomes a load error.
 */
package com.zenvara.client.clean.presentation.viewmodel.orders

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.HttpException
import java.io.IOException

class OrdersDataSource(
    private val historyInteractor: HistoryInteractor,
    private val noInternetConnection: MutableSharedFlow<String>,
    private val serverError: MutableSharedFlow<String>
) : PagingSource<Int, FeedItem>() {
    /**
     * Returning null means a refresh reloads with a null key, which load treats as offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? {
        return null
    }

    // Page keys are item offsets into the order history.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> = try {
        val offset = params.key ?: 0
        val isFirstPage = offset == 0
        val result =
            historyInteractor.getOrdersUI(offset, params.loadSize, null, null)
        when (result) {
            is Result.Success -> {
                val page = result.data
                val total = page?.total ?: 0
                val items = page?.items ?: emptyList()
                // end is the offset just past the last returned item.
                val end = items.size + offset

                val nextOffset = offset + params.loadSize
                // For total 45, loadSize 20 and offset 40 with 3 items, end is 43 and nextOffset
                // is 60 > 45, so the key becomes 45. That next load then has offset == total and
                // stops with a null key.
                val nextKey = when {
                    (end == total || offset == total || total == 0) -> null
                    nextOffset > total -> total
                    else -> nextOffset
                }
                val prevKey = if (total == 0 || isFirstPage) null else offset
                LoadResult.Page(items, prevKey, nextKey)
            }
            is Result.Error.NoInternetConnection -> {
                noInternetConnection.emit(TAG_GET_ORDERS)
                // These results carry no cause, so the shared flow emission is the only signal of
                // which failure it was.
                LoadResult.Error(Exception())
            }
            is Result.Error.ServerError -> {
                serverError.emit(TAG_GET_ORDERS)
                LoadResult.Error(Exception())
            }
            else -> LoadResult.Error(Exception())
        }
    } catch (e: IOException) {
        LoadResult.Error(e)
    } catch (e: HttpException) {
        LoadResult.Error(e)
    }

    companion object {
        /**
         * Emitted into both error flows to tag the failure as coming from this order request.
         */
        const val TAG_GET_ORDERS = "getOrders"
    }
}
