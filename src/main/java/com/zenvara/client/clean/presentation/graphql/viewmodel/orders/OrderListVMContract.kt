/*
 * Declares what the order list view model exposes: paged orders, menu availability, reorder
 * outcomes and reload signals, plus the two actions that produce the availability and reorder
 * events.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.orders

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.zenvara.client.clean.data.entity.ActivityResultData
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.models.FeedItem as ListItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface OrderListVMContract {
    val onActivityResult: LiveData<ActivityResultData>
    val ordersPaged: Flow<PagingData<ListItemModel>>
    val onMenuAvailability: LiveData<Pair<Int, Int>>
    val onReorderResult: LiveData<ReorderState>
    val onReloadFeed: SharedFlow<Boolean>

    fun checkMenuAvailability(restId: Int, menuId: Int)
    /**
     * With the default false, a non-empty cart yields CartIsNotEmpty instead of reordering.
     */
    fun reorder(item: HistoryItemUI, forceReorder: Boolean = false)
}
