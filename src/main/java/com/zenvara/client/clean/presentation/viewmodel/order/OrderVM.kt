/*
 * Keeps the screen's view of the current order in sync with the order interactor, covering items,
 * table size, utensils, notes, tips and post-order feedback. Each change is written through
 * `orderInteractor`, and then the refresh helpers (`updateSum`, `updatePositionsCount`,
 * `updateOrderValue`) read the stored order back and post it to LiveData. `totalForTip` and
 * `restaurant` are shared state that every tip calculation reads. `totalForTip` has to be set
 * before `updateMinTip` or `updateOrderValue` runs, and `restaurant` supplies the minimum tip
 * percent, which stays 0 until it has loaded.
 */
package com.zenvara.client.clean.presentation.viewmodel.order

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.repository.order.OrderAddStatus
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.features.app_review.ReviewManager
import com.zenvara.client.features.checkout.TipOptionsCalculator
import com.zenvara.client.utils.SingleLiveEvent
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderVM(
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val dispatchers: DispatchersProvider,
    private val reviewManager: ReviewManager
) : BaseViewModel(), OrderVMContract {
    companion object {
        /**
         * Compared against `totalForTip` in `isSmallOrder`, so it uses the same units as
         * `getOrderSum`.
         */
        private const val SMALL_ORDER_THRESHOLD = 1000

        /**
         * Emitted on the error flows in `sendFeedback` so observers can tell which action failed.
         */
        const val TAG_SEND_FEEDBACK = "sendFeedback"
    }

    /**
     * A cached order sum used by every tip calculation. Zero is treated as "not loaded", and
     * `updateOrderValue` fetches the sum again in that case.
     */
    override var totalForTip: Int = 0

    private val tipOptionsCalculator = TipOptionsCalculator()

    private val _restaurant = MutableLiveData<Restaurant>()

    override val onRestaurantLoaded: LiveData<Restaurant> = _restaurant

    /**
     * Set by `updateRestaurant`. Null assignments are stored but not posted, so observers only
     * ever receive a loaded restaurant.
     */
    var restaurant: Restaurant? = null
        set(value) {
            field = value
            if (value != null)
                _restaurant.postValue(value)
        }

    private val order = MutableLiveData<Order>()

    override val onOrder: LiveData<Order> = order

    private val totalSum: MutableLiveData<String> = MutableLiveData()

    override val onTotalSum: LiveData<String> = totalSum

    private val positionsCount: MutableLiveData<LinkedHashMap<Int, Int>> = MutableLiveData()

    override val onPositionsCount: LiveData<LinkedHashMap<Int, Int>> = positionsCount

    private val addItemStatus = SingleLiveEvent<OrderAddStatus>()

    override val onAddItemStatus: LiveData<OrderAddStatus> = addItemStatus

    /**
     * These three lists are filled by the caller and emptied together in `clearFeedback`.
     */
    override val feedbackSelectedPositive: MutableList<String> = mutableListOf()
    override val feedbackSelectedNeutral: MutableList<String> = mutableListOf()
    override val feedbackSelectedNegative: MutableList<String> = mutableListOf()

    private val feedbackNote: MutableLiveData<String> = MutableLiveData()

    override val onFeedbackNote: LiveData<String> = feedbackNote

    private val comment = SingleLiveEvent<Boolean>()

    override val onCommentStarted: LiveData<Boolean> = comment

    private val feedback = SingleLiveEvent<Boolean>()

    override val onFeedbackSent: LiveData<Boolean> = feedback

    override fun clearFeedback() {
        feedbackSelectedPositive.clear()
        feedbackSelectedNeutral.clear()
        feedbackSelectedNegative.clear()
        // Posting an empty string instead of null lets note observers reset their text.
        feedbackNote.postValue("")
    }

    /**
     * Runs on the IO dispatcher. An order with no items goes to `startNewOrder`, which also
     * attaches the user and loads the restaurant.
     */
    override suspend fun addItem(item: OrderItem) {
        withContext(dispatchers.io) {
            if (!orderInteractor.hasOrderItems()) {
                startNewOrder(item)
                return@withContext
            }

            orderInteractor.addItem(item)

            // `totalForTip` is refreshed before `updateMinTip` because the minimum tip in cents is
            // computed from it. Passing false avoids a duplicate refresh, since `updateOrderValue`
            // runs at the end anyway.
            updateTotalForTip(orderInteractor.getOrderSum(), false)
            updateMinTip()
            updateSum()
            updatePositionsCount()
            updateOrderValue()
        }
    }

    /**
     * With `performUpdates` false the caller can run several deletions and refresh once
     * afterwards. The interactor's returned list is passed back unchanged.
     */
    override suspend fun deleteItems(
        items: List<OrderItem>,
        performUpdates: Boolean
    ): List<OrderItem> {
        val positions = orderInteractor.deleteItems(items)
        if (performUpdates) {
            updateSum()
            updatePositionsCount()
            updateOrderValue()
        }
        return positions
    }

    /**
     * Triggers no refresh, so the caller has to reload the order views itself.
     */
    override suspend fun deleteItem(id: Int): List<OrderItem> {
        return orderInteractor.deleteItem(id)
    }

    override suspend fun startNewOrder(item: OrderItem) {
        withContext(dispatchers.io) {
            // The user is attached only when `getUser` returns `Result.Success`; any error starts
            // the order with a null user.
            val user = (userInteractor.getUser() as? Result.Success)?.data
            orderInteractor.startNewOrder(listOf(item), user)
            updateTotalForTip(orderInteractor.getOrderSum(), false)
            updateSum()
            updatePositionsCount()
            // The new order may belong to a different restaurant, so the restaurant is fetched
            // again from the order's `restaurantId`.
            updateRestaurant()
            updateOrderValue()
        }
    }

    override fun incrementTableSize(size: Int) {
        viewModelScope.launch {
            // An order with a null `tableSize` keeps it null, because `plus` is only applied
            // through the safe call.
            orderInteractor.getOrder()?.let { order ->
                updateOrder(
                    order.copy(
                        tableSize = order.tableSize?.plus(size)
                    )
                )
            }
        }
    }

    override fun decrementTableSize(size: Int) {
        viewModelScope.launch {
            orderInteractor.getOrder()?.let { order ->
                updateOrder(
                    order.copy(
                        tableSize = order.tableSize?.minus(size)
                    )
                )
            }
        }
    }

    override fun setUtensilsQuantity(quantity: Int) {
        viewModelScope.launch {
            orderInteractor.getOrder()?.let { order ->
                updateOrder(
                    order.copy(
                        utensilsQuantity = quantity
                    )
                )
            }
        }
    }

    override fun saveFeedbackNote(note: String) {
        feedbackNote.postValue(note)
    }

    /**
     * Only restaurant loading is conditional. `updateRestaurant` calls back into this method after
     * a successful load, and by then `restaurant` is non-null, so the chain stops after one round.
     */
    override fun reloadOrder() {
        viewModelScope.launch {
            updateSum()
            updatePositionsCount()
            updateOrderValue()

            if (restaurant == null)
                updateRestaurant()
        }
    }

    override fun enableSubmit(enable: Boolean) {
        comment.postValue(enable)
    }

    override fun setOrderType(orderType: OrderType) {
        viewModelScope.launch {
            orderInteractor.getOrder()?.let {
                orderInteractor.updateOrder(it.copy(orderType = orderType))
                // The minimum tip depends on the order type, so the selected tip is corrected
                // before the views are refreshed.
                updateMinTip()
                reloadOrder()
            }
        }
    }

    override fun clearOrder() {
        viewModelScope.launch {
            orderInteractor.clearOrder()
            updatePositionsCount()
            updateOrderValue()
        }
    }

    override fun getAddItemStatus(item: OrderItem) {
        viewModelScope.launch {
            addItemStatus.postValue(orderInteractor.getAddItemStatus(item))
        }
    }

    override fun hasItems(callback: (hasItems: Boolean) -> Unit) {
        viewModelScope.launch {
            // The callback runs inside `viewModelScope`, which on Android uses the main
            // dispatcher.
            callback(orderInteractor.hasOrderItems())
        }
    }

    override fun sendFeedback(
        activity: Activity,
        id: Int,
        orderFeedback: OrderFeedback
    ) {
        viewModelScope.launch {
            when (val result = orderInteractor.sendFeedback(id, orderFeedback)) {
                is Result.Success -> {
                    with(reviewManager) {
                        // CANCEL and NEGATIVE leave the review manager's feedback type untouched,
                        // but the review flow below is still requested for every successful send.
                        if (orderFeedback.type != FeedbackType.CANCEL && orderFeedback.type != FeedbackType.NEGATIVE) {
                            // NEUTRAL is counted as positive together with POSITIVE.
                            val isPositive = orderFeedback.type == FeedbackType.NEUTRAL
                                    || orderFeedback.type == FeedbackType.POSITIVE

                            setFeedbackType(isPositive)
                        }

                        requestReviewFlow(activity, ReviewManager.Source.FEEDBACK)
                    }

                    feedback.postValue(true)
                }

                is Result.Error.RequestError -> {
                    errorMessage.emit(TAG_SEND_FEEDBACK)
                }

                is Result.Error.GenericError -> {
                    // A missing exception message is emitted as an empty string.
                    errorMessage.emit(result.exception.message.orEmpty())
                }

                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_SEND_FEEDBACK)
                }

                is Result.Error.ServerError -> {
                    serverError.emit(TAG_SEND_FEEDBACK)
                }
            }
        }
    }

    override fun saveNote(note: String, saveAsDraft: Boolean, processCommentFromTag: Boolean) {
        viewModelScope.launch {
            val order = orderInteractor.getOrder()?: return@launch

            // Trims the text, then collapses runs of newlines and runs of spaces. For example, "
            // a\n\n\nb   c " becomes "a\nb c".
            val cleanNote = note
                .trim()
                .replace("\n+".toRegex(), "\n")
                .replace(" +".toRegex(), " ")

            // In draft mode `noteDraft` keeps the previously saved note, while `note` still
            // receives the cleaned text.
            val draftNote = if (saveAsDraft) order.note else cleanNote

            // Marking the tag's comment as processed stops `checkDefaultNote` from appending the
            // same tag again.
            val updatedTag = if (processCommentFromTag)
                                order.tableTag?.copy(isCommentProcessed = true)
                            else {
                                order.tableTag
                            }

            orderInteractor.updateOrder(
                order.copy(
                    noteDraft = draftNote,
                    note = cleanNote,
                    tableTag = updatedTag
                )
            )

            reloadOrder()
        }
    }

    /**
     * Appends the table tag's text to the note, at most once per tag.
     */
    override fun checkDefaultNote() {
        viewModelScope.launch {
            val order = orderInteractor.getOrder() ?: return@launch

            val userComment = userInteractor.getDietaryPreferences().successDataOrNull()
                ?.comment
                .orEmpty()

            // A note is replaced only when it is blank or still equals the user's dietary comment,
            // so text the user typed is never overwritten.
            if (order.note.isNotBlank() && order.note != userComment) return@launch

            val table = order.tableTag ?: return@launch

            if (table.isCommentProcessed) return@launch

            // When the tag names a restaurant by id or slug, it must match the loaded restaurant.
            // A tag with an id while `restaurant` is still null therefore returns here.
            if (table.restId != null) {
                if (table.restId != restaurant?.id) return@launch
            }

            if (!table.restSlug.isNullOrEmpty()) {
                if (table.restSlug != restaurant?.slug) return@launch
            }

            // For example, note "No onions" and tag "T5" build "No onions\nT5\n", and `saveNote`'s
            // trim then stores "No onions\nT5".
            saveNote(
                note = buildString {
                    with(order.note) {
                        if (isNotEmpty()) {
                            append(this)
                            appendLine()
                        }
                    }

                    append(table.tag)
                    appendLine()
                },
                saveAsDraft = false,
                processCommentFromTag = true
            )
        }
    }

    private val tipOptions = MutableLiveData<List<TipOptionItem>>()

    private val minTipCurrencyEquivalent = MutableLiveData<Int>()

    private val minTipAmountPercent = MutableLiveData<Int>()

    override val onTipOptions: LiveData<List<TipOptionItem>> = tipOptions

    override val onMinTipCurrencyEquivalent: LiveData<Int> = minTipCurrencyEquivalent

    override val onMinTipAmountPercent: LiveData<Int> = minTipAmountPercent

    init {
        // Loads the restaurant for any order that already exists. Until this finishes, the minimum
        // tip percent is 0.
        viewModelScope.launch {
            updateRestaurant()
        }
    }

    override fun changeTipToMinimum() {
        viewModelScope.launch {
            // Forces the selected tip to the first calculated option, then refreshes the views.
            updateMinTip(true)
            reloadOrder()
        }
    }

    override suspend fun updateItem(item: OrderItem) {
        // Follows the same order as `addItem`: `totalForTip` first, then the minimum tip, then the
        // posted values.
        withContext(dispatchers.io) {
            orderInteractor.updateItem(item)
            updateTotalForTip(orderInteractor.getOrderSum(), false)
            updateMinTip()
            updateSum()
            updatePositionsCount()
            updateOrderValue()
        }
    }

    override fun saveTipOptionSelection(tip: TipOptionItem?) {
        viewModelScope.launch {
            orderInteractor.getOrder()?.let {
                updateOrder(it.copy(selectedTipOption = tip))
            }
        }
    }

    /**
     * Builds a custom tip with a percent of 0 unless it can reuse an existing option.
     */
    override fun saveCustomTip(tipAmount: Int) {
        val newTipOption = TipOptionItem(
            tipAmountPercent = 0,
            tipCurrencyEquivalent = tipAmount,
            isCustomTip = true,
            isSetByUser = true
        )

        // If a listed option has the same currency amount, that option is reused with its percent
        // kept and is flagged as custom.
        val tipToSave = tipOptions.value?.find { option ->
            option.tipCurrencyEquivalent == newTipOption.tipCurrencyEquivalent
        }?.copy(isCustomTip = true) ?: newTipOption

        saveTipOptionSelection(tipToSave)
    }

    /**
     * Returns true only for a non-null order whose `totalForTip` is below 1000 and whose minimum
     * tip rounds to 0. For example, a total of 500 with a 0% minimum is small, while a total of
     * 500 with a 10% minimum gives 50 and is not.
     */
    override fun isSmallOrder(order: Order?): Boolean {
        return order?.let {
            val minTipPercent = getMinTip(order.orderType)
            val minTipCurrencyEquivalent = getMinTipCents(minTipPercent)
            totalForTip < SMALL_ORDER_THRESHOLD && minTipCurrencyEquivalent == 0
        } ?: false
    }

    override fun updateOrder(order: Order) {
        viewModelScope.launch {
            orderInteractor.updateOrder(order)
            reloadOrder()
        }
    }

    /**
     * A value of 0 never triggers a refresh, even when `performUpdate` is true.
     */
    override suspend fun updateTotalForTip(value: Int, performUpdate: Boolean) {
        totalForTip = value
        if (performUpdate && totalForTip != 0)
            updateOrderValue()
    }

    private fun getMinTip(orderType: OrderType): Int {
        // Falls back to 0 when the restaurant is not loaded or has no tip entry for this order
        // type.
        return restaurant?.tips?.get(orderType)?.min ?: 0
    }

    private fun getMinTipCents(minTipPercent: Int): Int {
        // Rounds up. For example, a total of 1234 at 10% gives 123.4, which becomes 124.
        return ceil(totalForTip * minTipPercent * 0.01).roundToInt()
    }

    /**
     * Always posts the minimum values when an order exists, and only then adjusts the selected
     * tip. An order with no selected tip stops after posting.
     */
    private suspend fun updateMinTip(changeTipToMinimum: Boolean = false) {
        val order = orderInteractor.getOrder() ?: return

        val minTipPercent = getMinTip(order.orderType)
        val minTipCents = getMinTipCents(minTipPercent)

        minTipCurrencyEquivalent.postValue(minTipCents)
        minTipAmountPercent.postValue(minTipPercent)

        val tip = order.selectedTipOption ?: return

        val isSmallOrderState = isSmallOrder(order)

        // Options are built without a current option. Small orders pass a total of 0, so the
        // option amounts are computed from 0.
        val tipOptions = tipOptionsCalculator.buildOptions(
            minTip = minTipPercent,
            orderTotal = if (isSmallOrderState) 0 else totalForTip,
            currentOption = null,
            orderType = order.orderType
        )

        // Checks whether the selected tip still reaches the first option's amount.
        val hasCurrencyEquivalentAboveMin = tip.tipCurrencyEquivalent >= tipOptions.first().tipCurrencyEquivalent
        // True for a preset tip whose percent is no longer among the options.
        val isTipOptionDifferent = !tip.isCustomTip
                && tipOptions.none { it.tipAmountPercent == tip.tipAmountPercent }
        // True for a custom tip that is larger than the order total.
        val hasInvalidCustomTip = tip.isCustomTip
                && tip.tipCurrencyEquivalent > totalForTip

        // Replace the selected tip when it is forced to the minimum or no longer valid for the new options
        val newTip: TipOptionItem? = when {
            // A forced minimum or an oversized custom tip always falls back to the first option.
            changeTipToMinimum || hasInvalidCustomTip -> tipOptions.first()

            !hasCurrencyEquivalentAboveMin && isTipOptionDifferent -> tipOptions.first()

            !hasCurrencyEquivalentAboveMin -> {
                // When the same percent still exists, it is re-selected with its recalculated
                // amount. If none matches, the result is null and nothing changes.
                tipOptions.firstOrNull { it.tipAmountPercent == tip.tipAmountPercent }
            }

            else -> null
        }

        // The tip is only written to the order here, not posted; callers refresh the LiveData
        // afterwards.
        newTip?.let { orderInteractor.updateOrder(order.copy(selectedTipOption = it)) }
    }

    private suspend fun updateOrderValue() {
        // Fetches the sum lazily, which covers calls such as `reloadOrder` that arrive before any
        // item change has set `totalForTip`.
        if (totalForTip == 0) {
            updateTotalForTip(orderInteractor.getOrderSum(), false)
        }

        // Tip options are posted before the order, so observers reading both see the options for
        // this total.
        updateTipOptions()

        order.postValue(orderInteractor.getOrder())
    }

    private suspend fun updateRestaurant() {
        val order = orderInteractor.getOrder() ?: return
        // A failed fetch leaves the current `restaurant` and views unchanged.
        val result = restaurantInteractor.getRestaurant(order.restaurantId)

        result.successDataOrNull()?.let {
            restaurant = it
            reloadOrder()
        }
    }

    private suspend fun updatePositionsCount() {
        // Posts the interactor's map as it is.
        positionsCount.postValue(orderInteractor.getPositionsCount())
    }

    private suspend fun updateSum() {
        // Posts the sum as a string formatted by `formatPercentPrimary`.
        totalSum.postValue(formatPercentPrimary(orderInteractor.getOrderSum()))
    }

    private suspend fun updateTipOptions() {
        // Corrects the stored selection first, so the options below are built around the updated
        // `selectedTipOption`.
        updateMinTip()
        val order = orderInteractor.getOrder() ?: return

        val minTipPercent = getMinTip(order.orderType)

        tipOptions.postValue(
            tipOptionsCalculator.buildOptions(
                minTip = minTipPercent,
                orderTotal = if (!isSmallOrder(order)) totalForTip else 0,
                currentOption = order.selectedTipOption,
                orderType = order.orderType
            )
        )
    }
}
