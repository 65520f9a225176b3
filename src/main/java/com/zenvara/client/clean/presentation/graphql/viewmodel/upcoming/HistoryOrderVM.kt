/*
 * Backs a screen for one past order. It loads the order, cancels it, checks whether its menu is
 * open now, decides how a reorder should go, fetches the restaurant distance, prepares the
 * referral promo button and applies live status updates. Each result is posted to a private
 * SingleLiveEvent that is exposed as read-only LiveData. Failures go through the base class
 * handlers, tagged with the name of the operation. The last loaded order in orderLoaded is shared
 * state: getOrder reuses it, and subscribeOnUpdates patches it, so updates are only applied once
 * an order has been loaded.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.graphql.HistoryInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.history.AddressStatus
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.entity.successDataOrNull
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HistoryOrderVM(
    private val scheduleFormatter: ScheduleFormatter,
    private val historyInteractor: HistoryInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val menuInteractor: MenuInteractor,
    private val userInteractor: UserInteractor,
) : BaseViewModel(), HistoryOrderVMContract {

    /**
     * Tags passed with errors so the shared error handlers can tell which operation failed.
     */
    companion object {
        const val TAG_GET_ORDER = "getOrder"
        const val TAG_CANCEL_ORDER = "cancelOrder"
        const val TAG_GET_DISTANCE = "getDistanceById"
        const val TAG_GET_RESTAURANT = "getRestaurantById"
        const val TAG_RUN_REORDER = "runReorder"
    }

    private val orderLoaded = SingleLiveEvent<HistoryOrder>()
    private val distanceLoaded = SingleLiveEvent<RestaurantDistance>()
    private val orderCanceled = SingleLiveEvent<Boolean>()
    private val reorderResult = SingleLiveEvent<ReorderState>()

    /**
     * Holds the restaurant id and either the menu id, or -1 when that menu is not currently
     * active.
     */
    private val menuAvailability = SingleLiveEvent<Pair<Int, Int>>()

    override val onOrderLoaded: LiveData<HistoryOrder> = orderLoaded
    override val onDistanceLoaded: LiveData<RestaurantDistance> = distanceLoaded
    override val onOrderCanceled: LiveData<Boolean> = orderCanceled
    override val onError = MutableLiveData<HistoryOrderVMContract.Errors>()
    override val onMenuAvailability: LiveData<Pair<Int, Int>> = menuAvailability
    override val onReorderResult: LiveData<ReorderState> = reorderResult

    /**
     * Any lookup that does not succeed counts as unavailable, so a network failure reads the same
     * as a closed menu. Otherwise the menu schedule is checked against the restaurant's days off
     * in the menu's own time zone.
     */
    private suspend fun isMenuAvailable(restId: Int, menuId: Int): Boolean {
        val menu = menuInteractor.getMenuById(menuId, restId).successDataOrNull() ?: return false
        val rest = restaurantInteractor.getRestaurant(restId).successDataOrNull() ?: return false
        return scheduleFormatter.isItemActive(menu.schedule, rest.dayOffs, menu.timeZoneId)
    }

    private suspend fun runReorder(order: HistoryOrder) {
        // A successful reorder reports the order's address id. Any other Result subtype is ignored
        // here.
        when (val reorderResponse = orderInteractor.reorder(order)) {
            is Result.Success -> {
                reorderResult.postValue(ReorderState.Success(order.address.id))
            }
            is Result.Error -> {
                handleDefaultErrors(reorderResponse, TAG_RUN_REORDER)
            }
            else -> {
            }
        }
    }

    override fun cancelOrder(id: Int) {
        isLoading.value = true
        viewModelScope.launch {
            isLoading.emit(false)
            when (val response = historyInteractor.cancelOrder(id)) {
                is Result.Success -> {
                    // The user is invalidated in userInteractor before the cancellation is
                    // reported.
                    userInteractor.invalidateUser()
                    orderCanceled.postValue(true)
                }
                is Result.Error.RequestError -> {
                    // server code for an order that is already being prepared
                    if (response.errorMessage.errorCode == 14937) {
                        onError.postValue(HistoryOrderVMContract.Errors.ALREADY_BEING_PREPARED)
                    } else {
                        handleDefaultErrors(response, TAG_CANCEL_ORDER)
                    }
                }
                is Result.Error.GenericError -> {
                    errorMessage.postValue(response.exception.message)
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.postValue(TAG_CANCEL_ORDER)
                }
                is Result.Error.ServerError -> {
                    // Only the tag is posted, so the screen learns which operation hit the server
                    // error.
                    serverError.postValue(
                        TAG_CANCEL_ORDER
                    )
                }
            }
        }
    }

    override fun checkMenuAvailability(restId: Int, menuId: Int) {
        isLoading.value = true
        viewModelScope.launch {
            val shouldOpenAddress = isMenuAvailable(restId, menuId)
            // For example, restId 5 with active menu 12 posts (5, 12). If that menu is inactive or
            // either lookup fails, it posts (5, -1).
            menuAvailability.postValue(Pair(restId, if (shouldOpenAddress) menuId else -1))
            isLoading.emit(false)
        }
    }

    override fun getDistanceById(id: Int) {
        isLoading.value = true
        viewModelScope.launch {
            isLoading.emit(false)
            when (val response = restaurantInteractor.getDistance(id)) {
                is Result.Success -> {
                    distanceLoaded.postValue(response.data)
                }
                is Result.Error -> {
                    handleDefaultErrors(response, TAG_GET_DISTANCE)
                }
                else -> {
                }
            }
        }
    }

    override fun getOrder(id: Int, forceLoad: Boolean) {
        // Cache shortcut: if the same order is already loaded and no reload is forced, the value
        // is set again through the LiveData setter (main thread) so observers receive it without a
        // request.
        val currentOrder = onOrderLoaded.value
        if (!forceLoad && currentOrder != null && currentOrder.id == id) {
            orderLoaded.value = currentOrder
            return
        }
        viewModelScope.launch {
            // Loading is raised inside the coroutine here and cleared only after the response has
            // been handled.
            isLoading.emit(true)
            when (val response = historyInteractor.getOrderById(id)) {
                is Result.Success -> {
                    orderLoaded.postValue(response.data)
                }
                is Result.Error -> {
                    handleDefaultErrors(response, TAG_GET_ORDER)
                }
                else -> {
                }
            }
            isLoading.emit(false)
        }
    }

    private val _promoButtonState = SingleLiveEvent<PromoButtonState>()
    override val promoButtonState: LiveData<PromoButtonState>
        get() = _promoButtonState

    override fun renderPromo(orderId: Int) {
        viewModelScope.launch {
            // Nothing is posted if the user cannot be loaded.
            val user = userInteractor.getUser().successDataOrNull() ?: return@launch
            val amount = user.referral.amount
            // The map is keyed by order id, and a missing entry counts as not yet shown. The first
            // call for an order posts shown = false and then records true, so later calls for that
            // order post shown = true.
            val shown = InMemorySettings.animatedReferralState[orderId] ?: false
            _promoButtonState.postValue(
                PromoButtonState(amount, shown, user.referral)
            )
            if (!shown) {
                InMemorySettings.animatedReferralState.put(orderId, true)
            }
        }
    }

    /**
     * Decision table. With forceReorder, an available address and an available menu, the cart
     * check is skipped. Example: address AVAILABLE, menu active, cart has items, force false posts
     * CartIsNotEmpty(order). If the address is not AVAILABLE, only the loading flag is cleared and
     * no result is posted.
     */
    override fun reorder(order: HistoryOrder, forceReorder: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val addressIsAvailable = order.addressStatus == AddressStatus.AVAILABLE
            // The order's address id is used as the restaurant id for the availability check.
            val menuIsAvailable = isMenuAvailable(order.address.id, order.menuId)
            val cartIsEmpty = !orderInteractor.hasOrderItems()

            if (addressIsAvailable && menuIsAvailable && forceReorder) {
                runReorder(order)
                isLoading.emit(false)
                return@launch
            }

            if (addressIsAvailable && menuIsAvailable && cartIsEmpty) {
                runReorder(order)
                isLoading.emit(false)
            } else if (addressIsAvailable && menuIsAvailable && !cartIsEmpty) {
                reorderResult.postValue(ReorderState.CartIsNotEmpty(order))
                isLoading.emit(false)
            } else if (addressIsAvailable && !menuIsAvailable) {
                reorderResult.postValue(ReorderState.MenuUnavailable(order.address.id))
                isLoading.emit(false)
            } else {
                isLoading.emit(false)
            }
        }
    }

    override fun subscribeOnUpdates() {
        viewModelScope.launch {
            // The collector runs for the lifetime of viewModelScope, and each call starts another
            // one. An update is applied only when its orderId matches the currently loaded order,
            // and only orderStatus is replaced on a copy.
            historyInteractor.subscribeOnOrderUpdated().collect {
                val order = orderLoaded.value
                if (order != null && order.id == it.orderId) {
                    orderLoaded.postValue(order.copy(orderStatus = it.orderStatus))
                }
            }
        }
    }
}
