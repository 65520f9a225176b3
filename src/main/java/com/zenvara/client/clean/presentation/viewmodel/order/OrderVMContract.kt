/*
 * Defines the order screen's view model. It exposes LiveData for the order, restaurant, totals,
 * tip limits and options, add-item status, position counts, and feedback and comment state. It
 * also offers suspend calls that change order items, and plain calls for tips, notes, utensils,
 * table size and feedback. The feedback selection lists and the writable tip base are exposed
 * directly, so callers can change that state without any method.
 */
package com.zenvara.client.clean.presentation.viewmodel.order

import android.app.Activity
import androidx.lifecycle.LiveData
import com.zenvara.client.clean.data.repository.order.OrderAddStatus
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.restaurant.Restaurant

interface OrderVMContract {

    val onOrder: LiveData<Order>

    val onMinTipCurrencyEquivalent: LiveData<Int>

    val onMinTipAmountPercent: LiveData<Int>

    val onTotalSum: LiveData<String>

    val onRestaurantLoaded: LiveData<Restaurant>

    val onAddItemStatus: LiveData<OrderAddStatus>

    val onTipOptions: LiveData<List<TipOptionItem>>

    val onFeedbackNote: LiveData<String>

    val onFeedbackSent: LiveData<Boolean>

    val onCommentStarted: LiveData<Boolean>

    /**
     * Callers add or remove selected feedback entries in place, and positive, negative and neutral
     * selections are kept in three separate lists.
     */
    val feedbackSelectedPositive: MutableList<String>

    val feedbackSelectedNegative: MutableList<String>

    val feedbackSelectedNeutral: MutableList<String>

    var totalForTip: Int

    val onPositionsCount: LiveData<LinkedHashMap<Int, Int>>

    fun hasItems(callback: (Boolean) -> Unit)

    fun incrementTableSize(size: Int)

    fun decrementTableSize(size: Int)

    fun enableSubmit(enable: Boolean)

    fun setOrderType(orderType: OrderType)

    /**
     * Item-changing calls suspend, so they must run inside a coroutine. deleteItem and deleteItems
     * also return a list of order items.
     */
    suspend fun addItem(item: OrderItem)

    suspend fun updateItem(item: OrderItem)

    suspend fun deleteItem(id: Int): List<OrderItem>

    suspend fun deleteItems(items: List<OrderItem>, updateOrder: Boolean = true): List<OrderItem>

    fun getAddItemStatus(item: OrderItem)

    suspend fun startNewOrder(item: OrderItem)

    /**
     * reloadOrder defaults to true, so a caller must pass false explicitly to change the tip base
     * without that flag set.
     */
    suspend fun updateTotalForTip(value: Int, reloadOrder: Boolean = true)

    fun clearOrder()

    fun clearFeedback()

    fun sendFeedback(
        activity: Activity,
        id: Int,
        orderFeedback: OrderFeedback
    )

    fun saveCustomTip(tipAmount: Int)

    fun saveTipOptionSelection(tip: TipOptionItem?)

    fun isSmallOrder(order: Order?) : Boolean

    fun saveFeedbackNote(note: String)

    /**
     * processCommentFromTag defaults to false, so callers name it only when a note comes from a
     * tag.
     */
    fun saveNote(note: String, saveAsDraft: Boolean, processCommentFromTag: Boolean=false)
    fun setUtensilsQuantity(quantity: Int)
    fun checkDefaultNote()
    fun updateOrder(order: Order)
    fun reloadOrder()
    fun changeTipToMinimum()
}
