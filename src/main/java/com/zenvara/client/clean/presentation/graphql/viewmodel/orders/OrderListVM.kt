/*
 * Backs the order history list by exposing a paged flow of feed items from OrdersDataSource and by
 * deciding whether a past order can be reordered. A reorder checks three things before calling the
 * order interactor: the address status, the menu schedule and whether the cart already has items.
 * Outcomes go out through LiveData events. Order-update notifications from the history interactor
 * are forwarded as reload signals on a shared flow. The most recently created data source is kept
 * so reloadOrders can invalidate it, which makes the Pager build a fresh one.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvara.client.clean.data.entity.ActivityResultData
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.graphql.HistoryInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.history.AddressStatus
import com.zenvara.client.clean.entity.successDataOrNull
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.utils.SingleLiveEvent
import com.zenvara.client.core.models.FeedItem as ListItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OrderListVM(
    private val scheduleFormatter: ScheduleFormatter,
    private val restaurantInteractor: RestaurantInteractor,
    private val historyInteractor: HistoryInteractor,
    private val menuInteractor: MenuInteractor,
    private val orderInteractor: OrderInteractor
) : BaseViewModel(), OrderListVMContract {

    /**
     * Written by the paging source factory each time Pager creates a source, so it stays null
     * until the first load.
     */
    private var ordersDataSource: OrdersDataSource? = null

    override val onActivityResult = SingleLiveEvent<ActivityResultData>()
    override val ordersPaged = initPagedList()
    /**
     * Holds restaurant id paired with menu id, where the menu id is replaced by -1 when the menu
     * is unavailable.
     */
    private val menuAvailability = SingleLiveEvent<Pair<Int, Int>>()
    private val reorderResult = SingleLiveEvent<ReorderState>()
    /**
     * With default settings there is no replay, so a signal emitted while nothing collects is
     * dropped.
     */
    private val reloadFeed = MutableSharedFlow<Boolean>()

    override val onMenuAvailability: LiveData<Pair<Int, Int>> = menuAvailability
    override val onReorderResult: LiveData<ReorderState> = reorderResult
    override val onReloadFeed: SharedFlow<Boolean> = reloadFeed

    init {
        viewModelScope.launch {
            // Each order-update event becomes one reload signal, for as long as viewModelScope is
            // active.
            historyInteractor.subscribeOnOrderUpdated().collect { reloadFeed.emit(true) }
        }
    }

    private fun initPagedList(): Flow<PagingData<ListItemModel>> {
        // Pages start at key 0 and hold 10 items for both the first and later loads, with no
        // placeholders.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            initialKey = 0,
            pagingSourceFactory = {
                OrdersDataSource(historyInteractor, getOnNoInternetConnection(), getOnServerError()).also {
                    // After invalidate, Pager calls this factory again, and the new source
                    // replaces this reference.
                    ordersDataSource = it
                }
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * Returns false when either lookup is not a success. Otherwise the menu schedule and the
     * restaurant's day-offs decide, evaluated in the menu's time zone.
     */
    private suspend fun isMenuAvailable(restId: Int, menuId: Int): Boolean {
        val menu = menuInteractor.getMenuById(menuId, restId).successDataOrNull() ?: return false
        val restaurant = restaurantInteractor.getRestaurant(restId).successDataOrNull() ?: return false

        return scheduleFormatter.isItemActive(
            scheduleSource = menu.schedule,
            dayOffs = restaurant.dayOffs,
            timeZoneId = menu.timeZoneId
        )
    }

    /**
     * Only Success posts a result, carrying the address id, and Error goes to the shared handler.
     * Any other result posts nothing.
     */
    private suspend fun runReorder(historyItem: HistoryItemUI) {
        val res = orderInteractor.reorder(historyItem.id)
        if (res is Result.Success) {
            reorderResult.postValue(ReorderState.Success(historyItem.addressId))
        } else if (res is Result.Error) {
            handleDefaultErrors(res, TAG_RUN_REORDER)
        }
    }

    override fun checkMenuAvailability(restId: Int, menuId: Int) {
        isLoading.value = true
        viewModelScope.launch {
            val isMenuAvailable = isMenuAvailable(restId, menuId)
            // For example, restId 5 with a closed menu 12 posts (5, -1).
            val menuIdToSend = if (isMenuAvailable) menuId else -1
            menuAvailability.postValue(restId to menuIdToSend)
            isLoading.value = false
        }
    }

    override fun reorder(item: HistoryItemUI, forceReorder: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val restOpened = item.addressStatus == AddressStatus.AVAILABLE
            val menuOpened = isMenuAvailable(item.addressId, item.menuId)
            val isCartEmpty = orderInteractor.hasOrderItems().not()

            // Branches are checked in order, so forceReorder skips the cart check. With open
            // restaurant and menu but a non-empty cart, CartIsNotEmpty carries the item, which can
            // be sent back with forceReorder true.
            when {
                restOpened && menuOpened && forceReorder -> runReorder(item).also { isLoading.value = false }
                restOpened && menuOpened && isCartEmpty -> runReorder(item).also { isLoading.value = false }
                restOpened && menuOpened && isCartEmpty.not() -> {
                    reorderResult.postValue(ReorderState.CartIsNotEmpty(item))
                    isLoading.value = false
                }
                restOpened && !menuOpened -> {
                    reorderResult.postValue(ReorderState.MenuUnavailable(item.addressId))
                    isLoading.value = false
                }
                else -> {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * This has no effect before the first source exists.
     */
    fun reloadOrders() {
        ordersDataSource?.invalidate()
    }

    companion object {
        const val TAG_RUN_REORDER = "runReorder"
    }
}
