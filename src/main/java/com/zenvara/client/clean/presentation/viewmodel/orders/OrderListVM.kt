/*
 * Backs an order history screen: it pages past orders through a Pager built on OrdersDataSource,
 * checks whether an old order's menu can be ordered now, and runs reorders. The menu check loads
 * the user, the menu and the restaurant, then asks ScheduleFormatter whether the menu schedule is
 * active given the restaurant's day offs and the menu's time zone. Results reach the UI as
 * one-shot LiveData events. Each emission of historyInteractor.status becomes a reload signal on a
 * shared flow, and the latest data source is kept so reloadOrders can invalidate it.
 */
package com.zenvara.client.clean.presentation.viewmodel.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.orders.OrdersAnalytics
import com.zenvara.client.utils.SingleLiveEvent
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
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val ordersAnalytics: OrdersAnalytics
) : BaseViewModel(), OrderListVMContract {

    /**
     * Carries restId paired with menuId when the menu is available, or with -1 in place of menuId
     * when it is not.
     */
    private val menuAvailability = SingleLiveEvent<Pair<Int, Int>>()
    override val onMenuAvailability: LiveData<Pair<Int, Int>> = menuAvailability
    private val reorderResult = SingleLiveEvent<ReorderState>()
    override val onReorderResult: LiveData<ReorderState> = reorderResult
    /**
     * Overwritten by the paging source factory each time the Pager creates a source, so it always
     * points at the newest one; null until the flow is first collected.
     */
    private var ordersDataSource: OrdersDataSource? = null
    override val ordersPaged = initPagedList()
    private val reloadFeed = MutableSharedFlow<Boolean>()
    override val onReloadFeed: SharedFlow<Boolean> = reloadFeed
    override val onActivityResult = SingleLiveEvent<ActivityResultData>()

    private fun initPagedList(): Flow<PagingData<FeedItem>> {
        // Loads pages of 10 with no placeholders, starting at key 0; cachedIn keeps the loaded
        // pages in viewModelScope so a new collector reuses them instead of refetching.
        val pager = Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            initialKey = 0,
            pagingSourceFactory = {
                OrdersDataSource(
                    historyInteractor,
                    noInternetConnection,
                    serverError
                ).apply { ordersDataSource = this }
            })
        return pager.flow
            .cachedIn(viewModelScope)
    }

    init {
        viewModelScope.launch {
            // The status value itself is ignored; every emission only asks the UI to reload,
            // always with true.
            historyInteractor.status.collect {
                reloadFeed.emit(true)
            }
        }
    }

    /**
     * Returns false when the menu or the restaurant fails to load; a failed user load still
     * continues, passing a null user id.
     */
    private suspend fun isMenuAvailable(restId: Int, menuId: Int): Boolean {
        val user = userInteractor.getUser().successDataOrNull()
        val menu = menuInteractor.getMenuById(menuId, restId, user?.id).successDataOrNull()
            ?: return false
        val restaurant = restaurantInteractor.getRestaurant(restId).successDataOrNull()
            ?: return false

        return scheduleFormatter.isItemActive(menu.schedule, restaurant.dayOffs, menu.timeZoneId)
    }

    override fun checkMenuAvailability(restId: Int, menuId: Int) {
        isLoading.value = true
        viewModelScope.launch {
            val menuAvailable = isMenuAvailable(restId, menuId)
            // For example, restId 5 and menuId 12 with an inactive schedule post (5, -1).
            menuAvailability.postValue(restId to if (menuAvailable) menuId else -1)
            isLoading.value = false
        }
    }

    override fun initUser() {
        viewModelScope.launch { userInteractor.init() }
    }

    override fun onScreenOrdersShown() {
        viewModelScope.launch { ordersAnalytics.onScreenOrdersShown() }
    }

    fun reloadOrders() {
        // Invalidating makes the Pager call its factory again, which replaces the stored source.
        ordersDataSource?.invalidate()
    }

    /**
     * With the address and menu available, forceReorder reorders at once, otherwise an empty cart
     * reorders and a non-empty cart posts CartIsNotEmpty. An available address with an unavailable
     * menu posts MenuUnavailable, and an unavailable address posts nothing and only clears
     * loading.
     */
    override fun reorder(item: HistoryItemUI, forceReorder: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val isAddrAvailable = item.addressStatus == AddressStatus.AVAILABLE
            // The order's addressId is passed as the restaurant id for the availability check.
            val isMenuAvailable = isMenuAvailable(item.addressId, item.menuId)
            val isCartEmpty = !orderInteractor.hasOrderItems()
            if (isAddrAvailable && isMenuAvailable && forceReorder) {
                runReorder(item)
                isLoading.value = false
            } else if (isAddrAvailable && isMenuAvailable && isCartEmpty) {
                runReorder(item)
                isLoading.value = false
            } else if (isAddrAvailable && isMenuAvailable && !isCartEmpty) {
                reorderResult.postValue(ReorderState.CartIsNotEmpty(item))
                isLoading.value = false
            } else if (isAddrAvailable && !isMenuAvailable) {
                reorderResult.postValue(ReorderState.MenuUnavailable(item.addressId))
                isLoading.value = false
            } else {
                isLoading.value = false
            }
        }
    }

    private suspend fun runReorder(historyItem: HistoryItemUI) {
        // On success the UI gets the order's addressId; errors go to the shared base handler
        // tagged with TAG_RUN_REORDER.
        when (val result = orderInteractor.reorder(historyItem.id)) {
            is Result.Success -> {
                reorderResult.postValue(ReorderState.Success(historyItem.addressId))
            }
            is Result.Error -> {
                handleDefaultErrors(result, TAG_RUN_REORDER)
            }
        }
    }

    companion object {
        const val TAG_RUN_REORDER = "runReorder"
    }
}
