/*
 * Decides whether to show one upcoming order and what progress status to give it. init loads once,
 * then loads again on every order-update event. Each load reads the local order and the first
 * three backend orders filtered as upcoming. The banner is hidden for an unauthorized user, a
 * non-empty local order, a failed request, or any upcoming count other than one. Results go out
 * through postValue, so coroutine code can set them off the main thread.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.graphql.HistoryInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.history.OrderStatus
import com.zenvara.client.clean.entity.history.Status
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI

import com.zenvara.client.core.models.FeedItem as ListItemModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UpcomingVM(
    private val historyInteractor: HistoryInteractor,
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor
) : BaseViewModel(), UpcomingVMContract {
    private val showUpcoming = MutableLiveData<Boolean>()
    override val onShowUpcoming: LiveData<Boolean> = showUpcoming

    private val upcomingStatus = MutableLiveData<Status>()
    override val onUpcomingStatus: LiveData<Status> = upcomingStatus

    override var upcomingOrder: HistoryItemUI? = null

    /**
     * Counts HistoryItemUI entries with isUpcoming set; a null or empty list gives 0. The negative
     * check stops an Int wraparound from being returned as a count.
     */
    private fun getCountOfUpcomingOrders(items: List<ListItemModel>?): Int {
        var count = 0

        items?.filterIsInstance<HistoryItemUI>()
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
                if (it.isUpcoming) {
                    count += 1

                    if (count < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }

        return count
    }

    private fun getUpcomingOrders(items: List<ListItemModel>?): HistoryItemUI? =
        items?.filterIsInstance<HistoryItemUI>()?.firstOrNull { it.isUpcoming }

    private suspend fun initValues() {
        if (!userInteractor.isAuthorized()) {
            showUpcoming.postValue(false)
            return
        }

        // The status is posted below, before this local order is checked, so status updates even
        // when the banner ends up hidden.
        val orderFromDb = orderInteractor.getOrder()
        val ordersFromBackend =
            historyInteractor.getOrders(
                0,
                3,
                null,
                STATUS_UPCOMING
            )

        val success = ordersFromBackend is Result.Success

        if (ordersFromBackend is Result.Success) {
            // With exactly one upcoming item and no local order, SERVED is posted directly.
            // Otherwise the status comes from the first upcoming item; for example, progress.from
            // 97 gives READY.
            if (getCountOfUpcomingOrders(ordersFromBackend.data?.items) == 1
                && orderFromDb == null
            ) {
                upcomingStatus.postValue(Status.SERVED)
            } else {
                setUpcomingOrderStatusBasedOnLastUpcoming(ordersFromBackend.data?.items)
            }
        }

        if (orderFromDb != null && orderFromDb.orderItems.isNotEmpty()) {
            showUpcoming.postValue(false)
            return
        }

        // This local val shadows the field of the same name, which is why the LiveData below is
        // reached through this.
        val showUpcoming = success && ordersFromBackend is Result.Success

        if (showUpcoming) {
            val count = getCountOfUpcomingOrders(ordersFromBackend.data?.items)

            // upcomingOrder is assigned only when the count is 1; for any other count it keeps its
            // previous value.
            if (count == 1) upcomingOrder = getUpcomingOrders(ordersFromBackend.data?.items)
            this.showUpcoming.postValue(count == 1)
        } else {
            this.showUpcoming.postValue(false)
        }
    }

    private fun setUpcomingOrderStatusBasedOnLastUpcoming(items: List<ListItemModel>?) {
        // If no upcoming item is found, or the list is null, the status becomes SERVED and the
        // banner is hidden.
        items?.firstOrNull { it is HistoryItemUI && it.isUpcoming }?.let { order ->
            if (order is HistoryItemUI) {
                updateUpcomingOrderStatus(order.status)
            }
        } ?: run {
            upcomingStatus.postValue(Status.SERVED)
            showUpcoming.postValue(false)
        }
    }

    /**
     * Maps progress.from to a status: 0..95 gives SENT, 96..99 gives READY, and anything else,
     * including negatives or 100, gives SERVED; for example, 50 gives SENT.
     */
    private fun updateUpcomingOrderStatus(orderStatus: OrderStatus) {
        val status =
            when (orderStatus.progress.from) {
                in 0..95 ->
                    Status.SENT
                in 96..99 ->
                    Status.READY
                else ->
                    Status.SERVED
            }

        upcomingStatus.postValue(status)
    }

    override fun init() {
        // Each reload runs inside collect, one event at a time. The whole loop ends when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            initValues()

            historyInteractor.subscribeOnOrderUpdated().collect {
                initValues()
            }
        }
    }

    companion object {
        /**
         * Status filter sent with getOrders.
         */
        private const val STATUS_UPCOMING = "upcoming"
    }
}
