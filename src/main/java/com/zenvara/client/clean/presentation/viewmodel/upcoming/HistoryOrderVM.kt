/*
 * Backs a screen for one past order. It loads the order by id into a StateFlow, patches its status
 * from push updates, and handles cancel, reorder, distance and menu-availability checks, posting
 * their results as one-shot LiveData events. Loading flags, default error handling and error flows
 * come from BaseViewModel. A successful getOrder also starts the referral popup check and the
 * reward mini banner; the popup appears through a CountDownTimer that onShowReferralPopup can
 * cancel. Push updates only patch an order that getOrder has already loaded; pushes that arrive
 * before then are dropped.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import android.content.Context
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.orders.referral.ReferralInteractor
import com.zenvara.client.utils.SingleLiveEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HistoryOrderVM(
    internal val context: Context,
    private val scheduleFormatter: ScheduleFormatter,
    private val historyInteractor: HistoryInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val menuInteractor: MenuInteractor,
    private val userInteractor: UserInteractor,
    internal val referralInteractor: ReferralInteractor,
    internal val permissionInteractor: PermissionInteractor,
) : BaseViewModel(), HistoryOrderVMContract {

    /**
     * Null until getOrder succeeds, and currentOrder reads it, so subscribeOnUpdates ignores
     * pushes that arrive before the first load.
     */
    private val _order: MutableStateFlow<HistoryOrder?> = MutableStateFlow(null)
    override val order: StateFlow<HistoryOrder?> = _order

    /**
     * Kept so onShowReferralPopup can cancel the pending popup timer; each qualifying emission in
     * autoShowReferralPopup assigns a new timer here.
     */
    internal var timer: CountDownTimer? = null

    override val currentOrder: HistoryOrder?
        get() = order.value

    private val distanceLoaded = SingleLiveEvent<RestaurantDistance>()
    private val orderCanceled = SingleLiveEvent<Boolean>()
    private val reorderResult = SingleLiveEvent<ReorderState>()
    /**
     * First is the restaurant id; second is the menu id, or -1 when that menu is not available
     * now.
     */
    private val menuAvailability = SingleLiveEvent<Pair<Int, Int>>()

    override val onDistanceLoaded: LiveData<RestaurantDistance> = distanceLoaded
    override val onOrderCanceled: LiveData<Boolean> = orderCanceled
    /**
     * Within this class, only cancelOrder posts here (ALREADY_BEING_PREPARED); other failures go
     * through the BaseViewModel error flows.
     */
    override val onError: MutableLiveData<HistoryOrderVMContract.Errors> = MutableLiveData()

    override val onMenuAvailability: LiveData<Pair<Int, Int>> = menuAvailability

    override val onReorderResult: LiveData<ReorderState> = reorderResult

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    override val rewardBannerState: StateFlow<RewardBannerState> = _rewardBannerState

    private val _promoButtonState = SingleLiveEvent<PromoButtonState>()
    override val promoButtonState: LiveData<PromoButtonState> = _promoButtonState

    internal val _showReferralPopup = MutableStateFlow(false)
    override val showReferralPopup: StateFlow<Boolean> = _showReferralPopup

    override fun subscribeOnUpdates() {
        viewModelScope.launch {
            // collectLatest drops unfinished handling of an older push when a newer one arrives;
            // pushes that are not Push.Status, or that belong to another order id, change nothing.
            historyInteractor.status.collectLatest {
                val current = currentOrder ?: return@collectLatest

                if (it is Push.Status && current.id == it.orderId) {
                    // Only the status is replaced; the rest of the loaded order stays as fetched.
                    _order.update { order -> order?.copy(status = it.status) }
                }
            }
        }
    }

    override fun getOrder(id: Int) {
        viewModelScope.launch {
            // The flag is cleared after either branch, so the screen stops loading on success and
            // on error alike.
            isLoading.emit(true)

            when (val result = historyInteractor.getOrderById(id)) {
                is Result.Success -> {
                    _order.update { result.data }

                    // The address id is passed on as the restaurant id, as reorder also does; a
                    // missing address gives 0, which makes autoShowReferralPopup return at once.
                    val addressId = result.data?.address?.id ?: 0
                    autoShowReferralPopup(addressId)

                    updateRewardMiniBanner(result.data?.rewardInfo)
                }
                is Result.Error -> handleDefaultErrors(result, TAG_GET_ORDER)
            }

            isLoading.emit(false)
        }
    }

    override fun cancelOrder(id: Int) {
        viewModelScope.launch {
            isLoading.update { true }

            when (val result = historyInteractor.cancelOrder(id)) {
                is Result.Success -> {
                    // The user is invalidated before the event is posted, so anything reacting to
                    // onOrderCanceled can already see the stale user marked for refresh.
                    userInteractor.invalidateUser()

                    orderCanceled.postValue(true)
                }
                is Result.Error.RequestError -> when (result.errorMessage.errorCode) {
                    // The only request error code mapped to a screen error; other request error
                    // codes are shown as a message.
                    14937 -> {
                        onError.postValue(HistoryOrderVMContract.Errors.ALREADY_BEING_PREPARED)
                    }
                    else -> handleDefaultErrors(result, TAG_CANCEL_ORDER)
                }
                is Result.Error.GenericError -> errorMessage.emit(result.exception.message ?: "")
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_CANCEL_ORDER)
                is Result.Error.ServerError -> serverError.emit(TAG_CANCEL_ORDER)
            }

            isLoading.update { false }
        }
    }

    override fun getDistanceById(id: Int) {
        viewModelScope.launch {
            // No loading flag is shown for this call, and a successful result with null data posts
            // nothing.
            when (val result = restaurantInteractor.getDistance(id)) {
                is Result.Success -> {
                    result.data?.let {
                        distanceLoaded.postValue(it)
                    }
                }
                is Result.Error -> handleDefaultErrors(result, TAG_GET_DISTANCE)
            }
        }
    }

    override fun checkMenuAvailability(restId: Int, menuId: Int) {
        viewModelScope.launch {
            isLoading.emit(true)

            val menuAvailable = isMenuAvailable(restId, menuId)
            // Example: restId 7 and menuId 3 with the menu inactive posts Pair(7, -1); if the menu
            // is active it posts Pair(7, 3).
            menuAvailability.postValue(Pair(restId, if (menuAvailable) menuId else -1))

            isLoading.emit(false)
        }
    }

    override fun reorder(order: HistoryOrder, forceReorder: Boolean) {
        viewModelScope.launch {
            isLoading.emit(true)

            // Restaurant and menu availability are both checked before the branch, and the cart is
            // read here as well.
            val restAvailable = order.addressStatus == AddressStatus.AVAILABLE
            val menuAvailable = isMenuAvailable(order.address.id, order.menuId)
            val cartIsEmpty = !orderInteractor.hasOrderItems()

            // Branches are checked in order, so forceReorder skips the cart check. Example:
            // restaurant and menu available, cart with items, force false gives CartIsNotEmpty;
            // calling again with forceReorder true runs the reorder. An unavailable restaurant
            // posts nothing and only clears loading.
            when {
                restAvailable && menuAvailable && forceReorder -> {
                    runReorder(order)
                    isLoading.emit(false)
                }

                restAvailable && menuAvailable && cartIsEmpty -> {
                    runReorder(order)
                    isLoading.emit(false)
                }

                restAvailable && menuAvailable && !cartIsEmpty -> {
                    reorderResult.postValue(ReorderState.CartIsNotEmpty(order))
                    isLoading.emit(false)
                }

                restAvailable && !menuAvailable -> {
                    reorderResult.postValue(ReorderState.MenuUnavailable(order.address.id))
                    isLoading.emit(false)
                }

                else -> isLoading.emit(false)
            }
        }
    }

    private suspend fun isMenuAvailable(restId: Int, menuId: Int): Boolean {
        // A failed user fetch is not fatal: the menu is then requested with a null user id.
        val user = userInteractor.getUser().successDataOrNull()

        // A failed menu or restaurant fetch counts as unavailable rather than as an error.
        val menu = menuInteractor.getMenuById(menuId, restId, user?.id).successDataOrNull() ?: return false
        val restaurant = restaurantInteractor.getRestaurant(restId).successDataOrNull() ?: return false

        // Availability depends on the menu schedule in the menu's own time zone, together with the
        // restaurant's day offs.
        return scheduleFormatter.isItemActive(menu.schedule, restaurant.dayOffs, menu.timeZoneId)
    }

    /**
     * Leaves the loading flag to its caller; on success, it reports the address id so the screen
     * knows which restaurant to open.
     */
    private suspend fun runReorder(order: HistoryOrder) {
        when (val result = orderInteractor.reorder(order)) {
            is Result.Success -> reorderResult.postValue(ReorderState.Success(order.address.id))
            is Result.Error -> handleDefaultErrors(result, TAG_RUN_REORDER)
        }
    }

    private fun updateRewardMiniBanner(data: RewardInfo?) {
        // The banner is shown only when the order's RewardInfo has banner data and the user has
        // credits available; a failed user fetch counts as no credits.
        if (data?.hasBannerData() == true) {
            viewModelScope.launch {
                val userHasReward = userInteractor.getUser().successDataOrNull()?.isCreditsAvailable ?: false
                if (!userHasReward) {
                    return@launch
                }

                // Only turns the banner on; onRewardBannerClosed turns it off again and keeps the
                // data.
                _rewardBannerState.update {
                    it.copy(
                        showFloating = true,
                        data = RewardProgramMiniBannerData(
                            title = data.rmbTitle,
                            subtitle = data.rmbSubtitle
                        )
                    )
                }
            }
        }
    }

    override fun autoShowReferralPopup(restaurantId: Int) {
        viewModelScope.launch {
            if (restaurantId == 0) {
                return@launch
            }

            // When notification permission still has to be asked for, the referral popup is not
            // scheduled at all.
            if (permissionInteractor.shouldAskForNotificationPermission(context)) {
                return@launch
            }

            // getShownIn runs first, and shownInRests is then collected for the life of
            // viewModelScope, so each later emission checks the condition again.
            referralInteractor.getShownIn()
            referralInteractor.shownInRests.collectLatest { shownInRests ->
                val shownInRestLessThanTwo = shownInRests.size < 2
                val shownInRest = shownInRests.contains(restaurantId)

                // Example: shownInRests = [5] with restaurantId 9 gives size 1 < 2 and no match,
                // so the timer starts; [5, 9] or [5, 6] start nothing.
                if (shownInRestLessThanTwo && shownInRest.not()) {
                    // Shows the referral popup after a two-second delay
                    timer = object : CountDownTimer((2000), 1000) {
                        // Ticks are ignored; only onFinish, after 2000 ms, matters.
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            _showReferralPopup.value = true
                        }
                    }.start()
                }
            }
        }
    }

    override fun renderPromo(orderId: Int) {
        viewModelScope.launch {
            // Without a user nothing is posted, and the order is not marked as animated.
            val user = userInteractor.getUser().successDataOrNull() ?: return@launch

            // The first call for an order id gives false. Example: order 42 posts alreadyAnimated
            // false and stores true, so later calls for 42 post true.
            val alreadyAnimated = InMemorySettings.animatedReferralState[orderId] ?: false
            val amount = user.referral.amount
            _promoButtonState.postValue(
                PromoButtonState(
                    amount,
                    alreadyAnimated,
                    user.referral,
                    user.referralProgramInfo!!
                )
            )

            // Marking happens after the post, so the state that was just posted still says this
            // order has not been animated.
            if (alreadyAnimated.not()) {
                InMemorySettings.animatedReferralState[orderId] = true
            }
        }
    }

    override fun onRewardBannerClosed() {
        _rewardBannerState.update { it.copy(showFloating = false) }
    }

    override fun onShowReferralPopup() {
        // Cancelling stops onFinish from running if the two seconds have not passed;
        // _showReferralPopup itself is not reset here.
        timer?.cancel()
    }

    /**
     * Tags passed with errors so that observers of the error flows can tell which call failed.
     */
    companion object {
        const val TAG_GET_ORDER = "getOrder"
        const val TAG_GET_RESTAURANT = "getRestaurantById"
        const val TAG_CANCEL_ORDER = "cancelOrder"
        const val TAG_GET_DISTANCE = "getDistanceById"
        const val TAG_RUN_REORDER = "runReorder"
    }
}
