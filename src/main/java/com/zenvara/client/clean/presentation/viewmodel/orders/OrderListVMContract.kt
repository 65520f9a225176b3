/*
 * Defines how the order list view model and its screen talk to each other. The screen collects
 * paged order items from a Flow and receives one-off outcomes through LiveData or a SharedFlow. It
 * drives the view model by calling the action methods.
 */
package com.zenvara.client.clean.presentation.viewmodel.orders

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface OrderListVMContract {

    val ordersPaged: Flow<PagingData<FeedItem>>
    val onReorderResult: LiveData<ReorderState>
    val onMenuAvailability: LiveData<Pair<Int, Int>>
    val onActivityResult: LiveData<ActivityResultData>
    val onReloadFeed: SharedFlow<Boolean>
    fun initUser()
    /**
     * forceReorder defaults to false, so callers that pass only the item get the non-forced
     * reorder.
     */
    fun reorder(item: HistoryItemUI, forceReorder: Boolean = false)
    fun checkMenuAvailability(restId: Int, menuId: Int)
    fun onScreenOrdersShown()
}
