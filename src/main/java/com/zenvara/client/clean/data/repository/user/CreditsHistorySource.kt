/*
 * Pages a user's credits transaction history for Paging 3 by asking UserInteractor for one slice
 * at a time. Keys are zero-based page indices, and each is turned into an item offset through
 * PAGE_SIZE. On success the source reports the balance and calls onInitLoad(false) before building
 * the page. On a failed Result it emits TAG_GET_CREDITS_HISTORY into the no-internet or
 * server-error flow and returns an error result.
 */
package com.zenvara.client.clean.data.repository.user

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.rewards.CreditsHistoryPage

import java.io.IOException

import kotlinx.coroutines.flow.MutableSharedFlow

import retrofit2.HttpException

class CreditsHistorySource(
    private val userInteractor: UserInteractor,
    private val noInternetConnection: MutableSharedFlow<String>,
    private val serverError: MutableSharedFlow<String>,
    private val onInitLoad: suspend (isInitial: Boolean) -> Unit,
    private val onBalance: suspend (balance: Int) -> Unit
) : PagingSource<Int, CreditsHistoryPage.Transaction>() {

    companion object {
        const val TAG_GET_CREDITS_HISTORY = "getCreditsHistory"
        const val PAGE_SIZE = 20
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CreditsHistoryPage.Transaction> {
        return try {
            // A null key on the first load starts at page 0.
            val currentPage = params.key ?: 0
            // The offset counts items, so page 2 asks for offset 40.
            val result = userInteractor.getCreditsHistory(currentPage * PAGE_SIZE)
            if (result is Result.Success) {
                // A success with no data reports a balance of 0.
                onBalance(result.data?.balance ?: 0)
                onInitLoad(false)
            } else {
                when (result) {
                    is Result.Error.NoInternetConnection -> {
                        noInternetConnection.emit(TAG_GET_CREDITS_HISTORY)
                    }

                    is Result.Error.ServerError -> {
                        serverError.emit(TAG_GET_CREDITS_HISTORY)
                    }

                    else -> Unit
                }
                // The error carries a bare Exception, so the reason reaches observers only through
                // the two flows emitted above.
                return LoadResult.Error(Exception())
            }
            val creditsHistoryPage = result.data
            val totalPage = creditsHistoryPage?.total ?: 0
            val prevKey = if (currentPage == 0) null else currentPage - 1
            // With total 45, page 1 gives 45 > 40, so the next key is 2. Page 2 gives 45 > 60,
            // which is false, so paging ends there.
            val nextKey = if (totalPage > (currentPage + 1) * PAGE_SIZE) currentPage + 1 else null
            LoadResult.Page(
                data = creditsHistoryPage?.transactions ?: listOf(),
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // Only IOException and HttpException become error results; any other exception
            // propagates out of load.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CreditsHistoryPage.Transaction>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let {
                // Yields the anchor page's own key: previous plus one, or else next minus one.
                // Null falls back to page 0.
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }
}
