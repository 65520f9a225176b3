/*
 * Declares what the history-order screen's view model exposes. The UI observes read-only LiveData
 * streams for the loaded order, restaurant distance, reorder outcome, cancellation, errors, menu
 * availability and promo button. The command methods are what an implementation answers through
 * those streams.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import androidx.lifecycle.LiveData

import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance

interface HistoryOrderVMContract {
    val onOrderLoaded: LiveData<HistoryOrder>

    val onDistanceLoaded: LiveData<RestaurantDistance>

    val onReorderResult: LiveData<ReorderState>

    val onOrderCanceled: LiveData<Boolean>

    val onError: LiveData<Errors>

    val onMenuAvailability: LiveData<Pair<Int,Int>>

    val promoButtonState: LiveData<PromoButtonState>

    fun getOrder(id: Int, forceLoad: Boolean = true)

    fun getDistanceById(id: Int)

    fun reorder(order: HistoryOrder, forceReorder: Boolean = false)

    fun checkMenuAvailability(restId: Int, menuId: Int)

    fun cancelOrder(id: Int)

    fun renderPromo(orderId: Int)

    fun subscribeOnUpdates()

    enum class Errors {
        ALREADY_BEING_PREPARED
    }
}
