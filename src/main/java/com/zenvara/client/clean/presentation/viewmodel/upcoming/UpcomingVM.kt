/*
 * Decides whether to show an upcoming-order block, which order it holds and a coarse status, using
 * the user's authorization, the order in progress and upcoming history. `init` loads once, then
 * reloads on each emission of `historyInteractor.status`. `collectLatest` cancels an unfinished
 * reload when a newer emission arrives. Results are published through `LiveData` with `postValue`,
 * so they may be set from any thread. The remaining methods forward UI events to analytics.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.OrderStatus
import com.zenvara.client.core.models.history.Status
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.analytics.OrderStatusValue
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.promotion.PromotionAnalytics

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UpcomingVM(
    private val historyInteractor: HistoryInteractor,
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val promotionAnalytics: PromotionAnalytics,
    private val upcomingAnalytics: UpcomingAnalytics
) :
    BaseViewModel(), UpcomingVMContract {

    private val showUpcoming = MutableLiveData<Boolean>()
    private val upcomingStatus = MutableLiveData<Status>()

    override val onShowUpcoming: LiveData<Boolean> = showUpcoming
    override val onUpcomingStatus: LiveData<Status> = upcomingStatus

    /**
     * Set only when exactly one upcoming order exists and no order is in progress; nothing in the
     * shown code clears it back to null.
     */
    override var upcomingOrder: HistoryItemUI? = null

    /**
     * Counts only `HistoryItemUI` entries flagged upcoming; a null list counts as 0.
     */
    private fun getCountOfUpcomingOrders(items: List<FeedItem>?): Int =
        items?.count { it is HistoryItemUI && it.isUpcoming } ?: 0

    /**
     * Takes the first upcoming `HistoryItemUI` in list order, or null if there is none or the list
     * is null.
     */
    private fun getUpcomingOrders(items: List<FeedItem>?) =
        items?.filterIsInstance<HistoryItemUI>()?.firstOrNull {
            it.isUpcoming
        }

    /**
     * An unauthorized user only gets the block hidden; `upcomingStatus` keeps its previous value.
     */
    private suspend fun initValues() {
        if (!userInteractor.isAuthorized()) {
            showUpcoming.postValue(false)
            return
        }
        val order = orderInteractor.getOrder()
        val result =
            historyInteractor.getOrdersUI(0, 3, null, "upcoming")
        val resultSuccess = result is Result.Success
        if (result is Result.Success) {
            // With exactly one upcoming order and no current order, the status is `SERVED`
            // whatever its progress. Otherwise the first upcoming order decides. For example, two
            // upcoming orders with the first at progress 97 give `READY`.
            if (getCountOfUpcomingOrders(result.data?.items) == 1 && order == null) {
                upcomingStatus.postValue(Status.SERVED)
            } else {
                setUpcomingOrderStatusBasedOnLastUpcoming(result.data?.items)
            }
        }
        // An order in progress hides the upcoming block
        if (order != null && order.orderItems.isNotEmpty()) {
            // The status posted above still stands; only visibility is forced off.
            showUpcoming.postValue(false)
            return
        }
        // A failed result hides the block. A success shows it only for exactly one upcoming order,
        // so 0 or 2 upcoming both hide it.
        showUpcoming.postValue(
            if (resultSuccess && result is Result.Success) {
                val countOfUpcoming = getCountOfUpcomingOrders(result.data?.items)
                if (countOfUpcoming == 1) upcomingOrder = getUpcomingOrders(result.data?.items)
                countOfUpcoming == 1
            } else false
        )
    }

    /**
     * With no upcoming order, posts `SERVED` and hides the block; `initValues` then posts false
     * again for the count of 0.
     */
    private fun setUpcomingOrderStatusBasedOnLastUpcoming(items: List<FeedItem>?) {
        getUpcomingOrders(items)?.let { latestUpcomingOrder ->
            updateUpcomingOrderStatus(latestUpcomingOrder.status)
        } ?: run {
            upcomingStatus.postValue(Status.SERVED)
            showUpcoming.postValue(false)
        }
    }

    private fun updateUpcomingOrderStatus(orderStatus: OrderStatus) {
        // Bands of `progress.from`: 0 to 95 is `SENT` and 96 to 99 is `READY`. Anything else,
        // including negatives or values of 100 and above, is `SERVED`. For example, 96 gives
        // `READY` and 100 gives `SERVED`.
        val status = when (orderStatus.progress.from) {
            in 0 until 96 -> Status.SENT
            in 96 until 100 -> Status.READY
            else -> Status.SERVED
        }
        upcomingStatus.postValue(status)
    }

    /**
     * The coroutine is tied to `viewModelScope`, so loading and collecting stop when the ViewModel
     * is cleared.
     */
    override fun init() {
        viewModelScope.launch {
            initValues()
            // Reload whenever the order status changes
            historyInteractor.status.collectLatest {
                initValues()
            }
        }
    }

    /**
     * Passes straight through; being suspend, it must be called from a coroutine.
     */
    override suspend fun shouldAskForNotificationPermission(context: Context): Boolean {
        return permissionInteractor.shouldAskForNotificationPermission(context)
    }

    /**
     * Analytics calls run in `viewModelScope`, so an event still pending when the ViewModel is
     * cleared is dropped; the handlers below follow the same pattern.
     */
    override fun onAdditionalInfoButtonClick(feedState: FeedState?) {
        viewModelScope.launch {
            upcomingAnalytics.onAdditionalInfoButtonClick(feedState)
        }
    }

    override fun onCancelOrderButtonClick(feedState: FeedState?) {
        viewModelScope.launch {
            upcomingAnalytics.onCancelOrderButtonClick(feedState)
        }
    }

    override fun onGetDirectionClick(feedState: FeedState?, isMapButton: Boolean) {
        viewModelScope.launch {
            upcomingAnalytics.onGetDirectionClick(feedState, isMapButton)
        }
    }

    override fun onHelpButtonClick(feedState: FeedState?) {
        viewModelScope.launch {
            upcomingAnalytics.onHelpButtonClick(feedState)
        }
    }

    override fun onOrderStatusInfoTipClick(feedState: FeedState?, orderStatus: OrderStatusValue?) {
        viewModelScope.launch {
            upcomingAnalytics.onOrderStatusInfoTipClick(feedState, orderStatus)
        }
    }

    override fun onPhoneClick(feedState: FeedState?) {
        viewModelScope.launch {
            upcomingAnalytics.onPhoneClick(feedState)
        }
    }

    /**
     * Not an override, so it is reachable only through the `UpcomingVM` type. It reports to
     * `promotionAnalytics` rather than `upcomingAnalytics`.
     */
    fun onReferralButtonClick() {
        viewModelScope.launch {
            promotionAnalytics.onUpcomingReferralButtonClick()
        }
    }

    override fun onUpcomingScreenShown(feedState: FeedState?) {
        viewModelScope.launch {
            upcomingAnalytics.onUpcomingScreenShown(feedState)
        }
    }
}
