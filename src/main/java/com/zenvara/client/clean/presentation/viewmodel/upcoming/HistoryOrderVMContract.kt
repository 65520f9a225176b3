/*
 * Contract for a history-order screen: commands such as getOrder, reorder and cancelOrder return
 * nothing, and their outcomes arrive through the LiveData and StateFlow members.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import kotlinx.coroutines.flow.StateFlow

interface HistoryOrderVMContract {

    /**
     * The single error kind onError can carry.
     */
    enum class Errors { ALREADY_BEING_PREPARED }

    val onOrderCanceled: LiveData<Boolean>
    val onReorderResult: LiveData<ReorderState>
    val onMenuAvailability: LiveData<Pair<Int, Int>>
    val onDistanceLoaded: LiveData<RestaurantDistance>
    val onError: LiveData<Errors>
    val order: StateFlow<*>
    val showReferralPopup: StateFlow<*>
    val rewardBannerState: StateFlow<*>
    val promoButtonState: LiveData<PromoButtonState>

    fun subscribeOnUpdates()

    fun getOrder(id: Int)

    /**
     * forceReorder defaults to false, and the outcome arrives on onReorderResult as a
     * ReorderState.
     */
    fun reorder(order: HistoryOrder, forceReorder: Boolean = false)

    fun autoShowReferralPopup(restaurantId: Int)

    fun onShowReferralPopup()

    fun checkMenuAvailability(restId: Int, menuId: Int)

    fun cancelOrder(id: Int)

    fun getDistanceById(id: Int)

    fun onRewardBannerClosed()

    fun renderPromo(orderId: Int)

    val currentOrder: HistoryOrder?
}
