/*
 * Drives the checkout screen: it keeps the current order and restaurant, derives StateFlows for
 * the order, tip and restaurant sections, and turns user actions into one-shot values on
 * checkoutAction or onError. The latest pre-check result lives in a replaying SharedFlow, and its
 * replay cache serves as the current pre-check. getPreCheck reads it, and placing an order or
 * deleting unavailable items or modifiers does nothing until a successful pre-check has arrived.
 * setRestaurant must run before setOrder, because the order state reads pickup-only, note-support
 * and tip-free flags from the stored restaurant. Placing runs placeOrder, then optionally the
 * Google Pay flow and payWithGooglePayToken, then placeOrderInternal, which removes unavailable
 * items, submits the pre-check total and clears the local order on success.
 */
package com.zenvara.client.features.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.getCategory
import com.zenvara.client.core.models.network.toText
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.features.analytics.InfoTipsButtonType
import com.zenvara.client.features.checkout.models.CheckoutError
import com.zenvara.client.features.checkout.models.OrderState
import com.zenvara.client.features.checkout.models.RestaurantState
import com.zenvara.client.features.checkout.models.TipState
import com.zenvara.client.features.checkout.models.actions.ChangeTipToMinimum
import com.zenvara.client.features.checkout.models.actions.GoToMenuAction
import com.zenvara.client.features.checkout.models.actions.HandleMissingRegistrationAction
import com.zenvara.client.features.checkout.models.actions.OrderPlacedAction
import com.zenvara.client.features.checkout.models.actions.ReloadOrderAction
import com.zenvara.client.features.checkout.models.actions.ScrollToYourOrderAction
import com.zenvara.client.features.checkout.models.actions.ShowUnavailableItemsAction
import com.zenvara.client.features.checkout.models.actions.ShowUnavailableModifiersAction
import com.zenvara.client.features.checkout.models.actions.StartGooglePayFlowAction
import com.zenvara.client.features.checkout.models.actions.UpdateItemAction
import com.zenvara.client.features.wallet.GooglePayManagerImpl
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor

import logging.AppLogger

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The base class supplies the isLoading, errorMessage, noInternetConnection and serverError
 * streams used below; this class only feeds them.
 */
class CheckoutVM(
    private val paymentMethodConverter: PaymentMethodConverter,
    private val checkoutInteractor: CheckoutInteractor,
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val walletInteractor: WalletInteractor,
    private val checkoutAnalytics: CheckoutAnalytics,
    val gpManager: GooglePayManagerImpl
) : BaseViewModel(), CheckoutVMContract {

    /**
     * Last order sent to pre-check. preCheckOrder compares new orders against it with
     * sensitiveDataEqual to skip network calls when requiresCheck is false.
     */
    private var oldOrder: Order? = null

    private var _order: Order? = null
    override val order: Order?
        get() = _order

    private var _restaurant: Restaurant? = null
    override val restaurant: Restaurant?
        get() = _restaurant

    /**
     * viewModelScope dispatches on the main thread immediately when already on it; from another
     * thread the assignment is queued, so a setOrder called right after could still read the
     * previous restaurant.
     */
    override fun setRestaurant(restaurant: Restaurant?) {
        viewModelScope.launch {
            this@CheckoutVM._restaurant = restaurant
            this@CheckoutVM._restaurantState.value =
                this@CheckoutVM._restaurantState.value.copy(restaurant = restaurant)
        }
    }

    override fun setOrder(order: Order) {
        viewModelScope.launch {
            this@CheckoutVM._order = order
            // Pickup-only only when the restaurant's type list is exactly one entry and supports
            // PICKUP. For example, [PICKUP] hides the type picker, while [PICKUP, DINE_IN] or a
            // null restaurant shows it.
            val hasOnlyPickup = (this@CheckoutVM._restaurant?.hasOrderType(OrderType.PICKUP) == true)
                    && this@CheckoutVM._restaurant?.type?.size == 1
            // With no restaurant stored yet, note support is assumed, so the note field is shown
            // by default.
            val hasOrderNoteSupport = this@CheckoutVM._restaurant?.hasOrderNoteSupport ?: true

            // showNoReservationTip is true only for a known restaurant without reservations, a
            // non-pickup order and no table tag. tableSize is kept only for DINE_IN, and utensils
            // only apply to pickup orders at restaurants with note support.
            this@CheckoutVM._orderState.value = _orderState.value.copy(
                showTypePicker = !hasOnlyPickup,
                showNoReservationTip = (this@CheckoutVM._restaurant?.hasReservation()
                    ?.let { !it } ?: false) && order.orderType != OrderType.PICKUP && order.tableTag == null,
                orderTypes = this@CheckoutVM._restaurant?.type ?: emptyList(),
                currentOrderType = order.orderType,
                tableSize = if (order.orderType == OrderType.DINE_IN) order.tableSize else null,
                isUtensilsAvailable = hasOrderNoteSupport && order.orderType == OrderType.PICKUP,
                utensils = order.utensilsQuantity,
                items = order.orderItems,
                canAddNote = hasOrderNoteSupport,
                isTipFreeRest = this@CheckoutVM._restaurant?.isTipFree(order.orderType) ?: false,
                paymentMethod = order.paymentMethod,
                restaurantId = order.restaurantId,
                menuId = order.menuId
            )

            // Detects a tip that was moved from a custom tip to the restaurant's minimum percent
            // for this order type without the user choosing it. For example, a previous custom tip
            // followed by a non-user option whose percent equals tips[orderType].min (15 == 15)
            // gives true. The first call has no previousTip and gives false.
            val longTapChange = previousTip?.let { previousTip ->
                previousTip != order.selectedTipOption
                        && previousTip.isCustomTip
                        && order.selectedTipOption?.isSetByUser != true
                        && (order.selectedTipOption?.tipAmountPercent
                    == this@CheckoutVM._restaurant?.tips?.get(order.orderType)?.min)
            } ?: false
            // Updated only after the comparison above, so the next setOrder compares against this
            // order's tip.
            previousTip = order.selectedTipOption

            // The flag is sticky: once true it stays true across later orders until tipChanged
            // clears it.
            this@CheckoutVM._tipState.value = _tipState.value.copy(
                tipChangedToMinimum = _tipState.value.tipChangedToMinimum || longTapChange,
                selectedTip = order.selectedTipOption
            )
            // Runs last because it reads _order, which was assigned at the start of this
            // coroutine.
            updateOrderNote()
        }
    }

    /**
     * Stored synchronously and passed unchanged to checkoutInteractor.placeOrder on the next
     * submission.
     */
    override fun setDeviceData(data: String?) {
        this._deviceData = data
    }

    /**
     * Created with no replay and no buffer, so values emitted while no collector is subscribed are
     * dropped.
     */
    private val _checkoutAction = MutableSharedFlow<Any>()
    override val checkoutAction: SharedFlow<Any>
        get() = _checkoutAction

    /**
     * Consumed by the next successful preCheckOrder, which resets it and runs
     * checkUnavailableItems once.
     */
    override fun scheduleUnavailableItemsCheck() {
        this._scheduleUnavailableItemsCheck = true
    }

    /**
     * Works only from the cached pre-check. It can emit both actions in order, so the screen
     * receives the modifiers popup request before the items popup request.
     */
    override fun checkUnavailableItems() {
        viewModelScope.launch {
            val preCheck = getPreCheck() ?: return@launch
            // modifiers check should always go first
            if (preCheck.unavailableModifiers.isNotEmpty()) {
                _checkoutAction.emit(ShowUnavailableModifiersAction)
            }
            // we should show unavailable items popup after modifiers popup
            if (preCheck.unavailableItems.isNotEmpty()) {
                _checkoutAction.emit(ShowUnavailableItemsAction)
            }
        }
    }

    /**
     * This variable is set to true when external screen want to check if there are
     * unavailable items in cart. If that's true then after pre-check call finished, we
     * will check if there unavailable items and show corresponding popup
     */
    private var _scheduleUnavailableItemsCheck = false

    private val _restaurantState = MutableStateFlow(RestaurantState())
    override val restaurantState: StateFlow<RestaurantState>
        get() = _restaurantState

    private val _orderState = MutableStateFlow(OrderState())
    override val orderState: StateFlow<OrderState>
        get() = _orderState

    private val _tipState = MutableStateFlow(TipState())
    override val tipState: StateFlow<TipState>
        get() = _tipState

    /**
     * Comes from the last successful pre-check; it stays 0 before the first one and after
     * clearStates.
     */
    private val _totalForTip = MutableStateFlow(0)
    override val totalForTip: StateFlow<Int>
        get() = _totalForTip

    /**
     * Set by setAllergies and forced empty when the restaurant lacks note support. It is sent with
     * placeOrder and takes precedence over the order's own note in updateOrderNote.
     */
    private var _allergies: String = ""

    /**
     * Written with postValue from coroutines, so readers of noteFooter.value may briefly see an
     * older state.
     */
    private val _noteFooter = MutableLiveData<NoteFooterState>()
    override val noteFooter: LiveData<NoteFooterState> = _noteFooter

    private val _paymentMethods = MutableStateFlow<List<PaymentMethodUI>>(emptyList())
    override val paymentMethods: StateFlow<List<PaymentMethodUI>> = _paymentMethods

    private var _deviceData: String? = null
    /**
     * No replay: errors emitted before the screen collects are not redelivered.
     */
    override val onError: MutableSharedFlow<CheckoutError> = MutableSharedFlow()

    /**
     * replay = 1 makes replayCache hold the most recent pre-check. The modifier deletion methods
     * re-emit edited copies so that getPreCheck reflects removals without a new network call.
     */
    private val _preCheck = MutableSharedFlow<PreCheckInfo>(replay = 1)
    override val preCheck: SharedFlow<PreCheckInfo> = _preCheck

    // ids of the expanded items
    private val _revealedItems = MutableStateFlow<List<Int>>(emptyList())
    override val revealedItems: StateFlow<List<Int>> = _revealedItems

    /**
     * Text the user is typing in the note field. It is kept apart from the order's note and is
     * used by the footer and by saveNoteAsAutoComment.
     */
    private var _currentNote: String = ""
    // store previous to detect changes
    private var previousTip: TipOptionItem? = null

    override fun setTipOptions(options: List<TipOptionItem>) {
        viewModelScope.launch {
            _tipState.value = _tipState.value.copy(tipValues = options)
        }
    }

    /**
     * Picks the note text by precedence. Allergies "nuts" with note support gives "nuts"; no
     * allergies but an order note gives order.note; no support gives "". The warning shows only
     * when the restaurant lacks note support but the order has a note or the footer shows enabled
     * allergies or a comment.
     */
    private fun updateOrderNote() {
        val hasOrderNoteSupport = restaurant?.hasOrderNoteSupport ?: true
        val hasDietaryNote = order?.hasNote() ?: false
        val orderNoteStringRes = if (hasOrderNoteSupport && _allergies.isNotEmpty()) {
            _allergies
        } else if (hasOrderNoteSupport && hasDietaryNote) {
            order?.note ?: ""
        } else ""
        // Depends on the last posted footer state, so calling getNoteFooter before this changes
        // the warning result.
        val hasAllergiesOrCommentToShow = noteFooter.value?.let { noteFooter ->
            (noteFooter is NoteFooterState.Allergies
                    && noteFooter.isEnabled
                    && (noteFooter.allergies.isNotEmpty() || noteFooter.comment.isNotEmpty()))
        } ?: false
        val showOrderNote =
            !hasOrderNoteSupport && (hasDietaryNote || hasAllergiesOrCommentToShow)

        _orderState.value = _orderState.value.copy(
            showNoteWarning = showOrderNote,
            note = orderNoteStringRes
        )
    }

    /**
     * A null value becomes an empty string, and restaurants with note support explicitly off
     * always get an empty string.
     */
    override fun setAllergies(allergies: String?) {
        viewModelScope.launch {
            this@CheckoutVM._allergies = if (restaurant?.hasOrderNoteSupport == false) "" else allergies.orEmpty()
            updateOrderNote()
        }
    }

    /**
     * Returns null when no pre-check is cached or the given order is null. Otherwise it deletes
     * the pre-check's unavailable items from the stored order and returns a copy of the given
     * order with items re-read from orderInteractor, using an empty list if the stored order is
     * gone.
     */
    private suspend fun deleteUnavailableItemsInternal(order: Order?): Order? {
        getPreCheck()?.let { preCheckInfo ->
            orderInteractor.deleteItems(preCheckInfo.unavailableItems)
            return order?.copy(orderItems = orderInteractor.getOrder()?.orderItems ?: emptyList())
        }
        return null
    }

    /**
     * The returned order is discarded; ReloadOrderAction asks the screen to re-read the order
     * instead.
     */
    override fun deleteUnavailableItemsFromOrderIfNeeded() {
        viewModelScope.launch {
            deleteUnavailableItemsInternal(orderInteractor.getOrder())
            _checkoutAction.emit(ReloadOrderAction)
        }
    }

    /**
     * Removes the matching modifier from the cached list and re-emits the pre-check, then deletes
     * the item with that id from the order. An id not in the list leaves the cache unchanged, but
     * deleteItem is still called.
     */
    override fun deleteUnavailableModifier(id: Int) {
        viewModelScope.launch {
            val preCheck = getPreCheck() ?: return@launch
            val mods = preCheck.unavailableModifiers.toMutableList()
            mods.find { it.id == id }?.let { mods.remove(it) }
            _preCheck.emit(preCheck.copy(unavailableModifiers = mods))

            orderInteractor.deleteItem(id)
            _checkoutAction.emit(ReloadOrderAction)
        }
    }

    override fun deleteAllUnavailableModifiers() {
        viewModelScope.launch {
            val preCheck = getPreCheck() ?: return@launch
            // Ids are collected before the cache is cleared, since the cleared copy no longer
            // lists them.
            val modifierIds = preCheck.unavailableModifiers.map { it.id }
            _preCheck.emit(preCheck.copy(unavailableModifiers = mutableListOf()))

            modifierIds.forEach { id -> orderInteractor.deleteItem(id) }
            _checkoutAction.emit(ReloadOrderAction)
        }
    }

    override fun hasDefaultPaymentMethod(): Boolean {
        return walletInteractor.hasDefaultPaymentMethod()
    }

    /**
     * A first call, with oldOrder still null, always goes to the network, and requiresCheck = true
     * forces a call even for an unchanged order.
     */
    override fun preCheckOrder(order: Order, requiresCheck: Boolean) {
        if (!requiresCheck) {
            val oldCopy = oldOrder
            if (oldCopy != null) {
                if (order.sensitiveDataEqual(oldCopy)) {
                    AppLogger.log("Order changing is not important, skipping network call")
                    return
                }
            }
        }
        // Set before launching and cleared after every result branch, so the loading state covers
        // the whole request.
        isLoading.value = true
        // Recorded before the response arrives, so a failed request still counts as the last
        // checked order.
        this.oldOrder = order
        viewModelScope.launch {
            when (val response = checkoutInteractor.preCheckOrder(order)) {
                is Result.Success -> {
                    // A Success without data leaves the cached pre-check, tip total and tooltip
                    // unchanged.
                    response.data?.let { preCheck ->
                        _preCheck.emit(preCheck)
                        _totalForTip.value = preCheck.totalForTip
                        _orderState.value = _orderState.value.copy(
                            tooltip = preCheck.tooltip
                        )
                        // Reset before the call so the scheduled check fires exactly once per
                        // schedule.
                        if (_scheduleUnavailableItemsCheck) {
                            _scheduleUnavailableItemsCheck = false
                            checkUnavailableItems()
                        }
                    }
                }
                is Result.Error.RequestError -> {
                    // Each listed code maps to one specific reaction. Unlisted codes fall back to
                    // showing the server description. Here 70004 triggers ChangeTipToMinimum,
                    // whereas placeOrderInternal turns the same code into a WrongTip error.
                    when (response.errorMessage.errorCode) {
                        14410 -> onError.emit(CheckoutError.AllItemsUnavailable)
                        70000, 100101 -> onError.emit(CheckoutError.RestaurantDisabled)
                        70004 -> _checkoutAction.emit(ChangeTipToMinimum)
                        70002 -> errorMessage.emit(response.errorMessage.errorDescription)
                        70010 -> onError.emit(CheckoutError.LatinCharactersOnly)
                        70020 -> onError.emit(
                            CheckoutError.OLOUnavailable(
                                response.errorMessage.errorDescription
                            )
                        )
                        14995 -> onError.emit(CheckoutError.TableSizeIllegal)
                        else -> errorMessage.emit(response.errorMessage.errorDescription)
                    }
                }
                is Result.Error.GenericError -> {
                    errorMessage.emit(response.exception.message ?: "unexpected error")
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_PRE_CHECK_ORDER)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_PRE_CHECK_ORDER)
                }
            }
            isLoading.value = false
        }
    }

    /**
     * Needs both a current order and a cached pre-check and returns silently without either. The
     * amount sent is the pre-check total, not a value recomputed from the order.
     */
    private fun placeOrderInternal(googlePaymentToken: String? = null) {
        viewModelScope.launch {
            val order = _order ?: return@launch
            val preResult = getPreCheck() ?: return@launch
            isLoading.value = true

            // Unavailable items are removed before submitting. If nothing is left, or no copy
            // could be built, the order is rejected locally as AllItemsUnavailable without a
            // network call.
            val checkedOrder = deleteUnavailableItemsInternal(order)
            if (checkedOrder == null || checkedOrder.orderItems.isEmpty()) {
                isLoading.value = false
                onError.emit(CheckoutError.AllItemsUnavailable)
                return@launch
            }

            // Arguments in order: cleaned order, pre-check total, allergy text, optional Google
            // Pay token and device data from setDeviceData.
            val response = checkoutInteractor.placeOrder(
                checkedOrder,
                preResult.total,
                this@CheckoutVM._allergies,
                googlePaymentToken,
                _deviceData
            )

            when (response) {
                is Result.Success -> {
                    // Tracking uses checkedOrder, so analytics totals exclude removed items. The
                    // order is cleared and the user invalidated on any Success, even one without
                    // data.
                    response.data?.let { result ->
                        _checkoutAction.emit(OrderPlacedAction(result))
                        trackOrderPlaced(result.orderId, checkedOrder, preResult)
                    }
                    orderInteractor.clearOrder()
                    userInteractor.invalidateUser()
                }
                is Result.Error.RequestError -> {
                    // Order placement recognises more codes than pre-check, covering item,
                    // modifier, zip and charge failures; unlisted codes show the server
                    // description.
                    when (response.errorMessage.errorCode) {
                        70000, 100101 -> onError.emit(CheckoutError.RestaurantDisabled)
                        16999 -> onError.emit(CheckoutError.WrongZip)
                        70010 -> onError.emit(CheckoutError.LatinCharactersOnly)
                        70020 -> onError.emit(
                            CheckoutError.OLOUnavailable(
                                response.errorMessage.errorDescription
                            )
                        )
                        70004 -> onError.emit(CheckoutError.WrongTip(response.errorMessage.errorDescription))

                        14400 -> onError.emit(CheckoutError.SomeItemUnavailable)
                        14410 -> onError.emit(CheckoutError.AllItemsUnavailable)
                        14420 -> onError.emit(CheckoutError.ModifiersUnavailable)
                        16010 -> onError.emit(CheckoutError.ChargeDeclined)

                        else -> errorMessage.emit(response.errorMessage.errorDescription)
                    }
                }
                is Result.Error.GenericError -> {
                    errorMessage.emit(response.exception.message ?: "unexpected error")
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_PLACE_ORDER)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_PLACE_ORDER)
                }
            }
            isLoading.value = false
        }
    }

    /**
     * Any order type other than PICKUP is reported as "dinein". Both events take tips and
     * discounts from the pre-check rather than from the order.
     */
    private fun trackOrderPlaced(
        orderId: Int,
        order: Order,
        preCheckInfo: PreCheckInfo
    ) {
        val orderType = if (order.orderType == OrderType.PICKUP) {
            "pickup"
        } else {
            "dinein"
        }
        AnalyticsAgentHub.dispatch(
            Event.OrderPlacedEvent(
                orderType,
                order.totalSum,
                preCheckInfo.tips,
                preCheckInfo.getTotalDiscounts()
            )
        )
        AnalyticsAgentHub.dispatch(
            Event.OrderPlacedDetailedEvent(
                order.restaurantId,
                orderId,
                preCheckInfo.subtotal,
                order.orderType,
                order.paymentMethod.item,
                preCheckInfo.taxNFees,
                preCheckInfo.tips,
                preCheckInfo.getTotalDiscounts(),
                order.note
            )
        )
    }

    /**
     * Gates run in order: unavailable items or modifiers show their popups and stop, then minimum
     * sum, then authorization, then payment route. Google Pay is used only when the total is
     * positive, so a zero total with Google Pay selected is placed directly without a token.
     */
    override fun placeOrder(token: String?) {
        viewModelScope.launch {
            val order = _order ?: return@launch
            val restaurant = _restaurant ?: return@launch
            val preCheck = getPreCheck() ?: return@launch
            if (preCheck.hasUnavailableItemsOrModifiers()) {
                checkUnavailableItems()
                return@launch
            }
            // check for the minimum order sum
            if (!order.isMinimumSumReached(restaurant, order.orderType)) {
                _checkoutAction.emit(ScrollToYourOrderAction())
            } else if (!isAuthorized()) {
                _checkoutAction.emit(HandleMissingRegistrationAction)
            } else if (order.paymentMethod.item.type == PaymentMethod.TYPE.GOOGLE_PAY
                && preCheck.total > 0
            ) {
                // Loading is turned on before handing off to the Google Pay flow;
                // payWithGooglePayToken later sets and clears it again through placeOrderInternal.
                isLoading.value = true
                _checkoutAction.emit(StartGooglePayFlowAction(preCheck.total))
            } else {
                placeOrderInternal()
            }
        }
    }

    /**
     * Called with the token returned by the Google Pay flow; it goes through the same placement
     * path as a non-token order.
     */
    override fun payWithGooglePayToken(token: String) {
        placeOrderInternal(token)
    }

    override fun updateItem(action: UpdateItemAction) {
        viewModelScope.launch {
            _checkoutAction.emit(action)
        }
    }

    /**
     * The flag is stored in userInteractor and the footer is rebuilt so its isEnabled value
     * reflects the change.
     */
    override fun updateAllergyOptions(includeAllergyToNote: Boolean) {
        userInteractor.includeAllergyToNote = includeAllergyToNote
        getNoteFooter()
    }

    /**
     * Resets only the UI flows. _order, _restaurant, oldOrder, previousTip, the cached pre-check
     * and the note fields keep their values.
     */
    override fun clearStates() {
        viewModelScope.launch {
            _restaurantState.value = RestaurantState()
            _orderState.value = OrderState()
            _tipState.value = TipState()
            _totalForTip.value = 0
            _revealedItems.value = emptyList()
        }
    }

    /**
     * Null until the first successful pre-check emits into _preCheck.
     */
    override fun getPreCheck(): PreCheckInfo? {
        return preCheck.replayCache.firstOrNull()
    }

    override fun setMinTipPercent(percent: Int) {
        viewModelScope.launch {
            _tipState.value = _tipState.value.copy(minTipPercent = percent)
        }
    }

    /**
     * The only place that clears the sticky tipChangedToMinimum flag set in setOrder.
     */
    override fun tipChanged() {
        viewModelScope.launch {
            _tipState.value = _tipState.value.copy(tipChangedToMinimum = false)
        }
    }

    /**
     * Builds a new list instead of mutating in place, because StateFlow emits only when the new
     * value is not equal to the current one; duplicates are ignored.
     */
    override fun onItemExpand(id: Int) {
        if (_revealedItems.value.contains(id)) return
        _revealedItems.value = _revealedItems.value.toMutableList().apply { add(id) }
    }

    override fun onItemCollapse(id: Int) {
        if (!_revealedItems.value.contains(id)) return
        _revealedItems.value = _revealedItems.value.toMutableList().apply { remove(id) }
    }

    override fun onNoteEntered(note: String) {
        _currentNote = note
    }

    /**
     * Copies the stored dietary preferences with the typed note as their comment. SuccessUpdate is
     * posted only on a successful update; a failed fetch or update just clears loading.
     */
    override fun saveNoteAsAutoComment() {
        viewModelScope.launch {
            isLoading.value = true
            val diet = userInteractor.getDietaryPreferences().successDataOrNull() ?: run {
                isLoading.value = false
                return@launch
            }
            val updateResult = userInteractor.updateDietaryPreferences(diet.copy(comment = _currentNote))
            if (updateResult is Result.Success) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.SuccessUpdate)
            }
            isLoading.value = false
        }
    }

    /**
     * Unauthorized users, users without dietary onboarding and failed preference loads all get
     * WithoutDietaryPrefs. Otherwise the allergy footer is posted first, and an UpdateComment
     * state may follow.
     */
    override fun getNoteFooter() {
        viewModelScope.launch {
            if (!isAuthorized()) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }
            val user = userInteractor.getUser().successDataOrNull()
            if (user?.isDietaryPrefsOnboarded != true) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }
            val dietaryPreferences = userInteractor.getDietaryPreferences().successDataOrNull()
            if (dietaryPreferences == null) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }

            // With postValue, an observer may receive only the later UpdateComment value when both
            // are posted before the main thread runs.
            val allergies = dietaryPreferences.getCategory(DpCategoryType.ALLERGY)
            _noteFooter.postValue(
                NoteFooterState.Allergies(
                    allergies = allergies.items.filter { it.isSelected }.map { it.title },
                    isEnabled = userInteractor.includeAllergyToNote,
                    comment = _currentNote
                )
            )
            // Selected allergies end here. Otherwise a blank note, or one equal to the stored
            // comment, gives None. A new note such as "no onions" against a stored "" gives
            // Default.
            if (allergies.items.any { it.isSelected }) return@launch

            if (_currentNote.isBlank()) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.None)
                return@launch
            }

            if (_currentNote == dietaryPreferences.comment) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.None)
                return@launch
            }

            _noteFooter.postValue(NoteFooterState.UpdateComment.Default)
        }
    }

    override fun goToMenu() {
        viewModelScope.launch {
            _checkoutAction.emit(GoToMenuAction)
        }
    }

    /**
     * Unauthorized users get no request, and the current list stays as it was. A Success without
     * data empties the list.
     */
    override fun getPaymentMethods() {
        if (!isAuthorized()) return
        viewModelScope.launch {
            val response = walletInteractor.getPaymentMethods(true)
            when (response) {
                is Result.Success -> {
                    _paymentMethods.value = response.data?.map {
                        paymentMethodConverter.convertInput(it)
                    } ?: emptyList()
                }
                is Result.Error.RequestError -> {
                    // Unlike the other request errors here, the whole error message is converted
                    // with toText rather than reading errorDescription.
                    errorMessage.emit(response.errorMessage.toText())
                }
                is Result.Error.GenericError -> {
                    errorMessage.emit(response.exception.message ?: "unexpected error")
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_GET_PAYMENT_METHOD)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_GET_PAYMENT_METHOD)
                }
            }
        }
    }

    override fun isAuthorized() = userInteractor.isAuthorized()

    /**
     * Each analytics handler from here to onTaxFeesInfoTipsButtonClick launches a coroutine and
     * forwards its arguments to checkoutAnalytics without touching screen state.
     */
    override fun onCheckoutScreenShown(restaurantName: String) {
        viewModelScope.launch {
            checkoutAnalytics.onCheckoutScreenShown(restaurantName)
        }
    }

    override fun onRemoveItemButtonClick(restaurantName: String, itemName: String) {
        viewModelScope.launch {
            checkoutAnalytics.onRemoveItemButtonClick(restaurantName, itemName)
        }
    }

    override fun onAddItemsButtonClick(restaurantName: String) {
        viewModelScope.launch {
            checkoutAnalytics.onAddItemsButtonClick(restaurantName)
        }
    }

    override fun onDineInOptionClick(restaurantName: String) {
        viewModelScope.launch {
            checkoutAnalytics.onDineInOptionClick(restaurantName)
        }
    }

    override fun onPickupOptionClick(restaurantName: String) {
        viewModelScope.launch {
            checkoutAnalytics.onPickupOptionClick(restaurantName)
        }
    }

    override fun onPromoButtonClick() {
        viewModelScope.launch {
            checkoutAnalytics.onPromoButtonClick()
        }
    }

    override fun onTipsButtonClick() {
        viewModelScope.launch {
            checkoutAnalytics.onTipsButtonClick()
        }
    }

    override fun onCashbackInfoTipsButtonClick() {
        viewModelScope.launch {
            checkoutAnalytics.onInfoTipsButtonClick(InfoTipsButtonType.CASHBACK)
        }
    }

    override fun onPersonalCreditsInfoTipsButtonClick() {
        viewModelScope.launch {
            checkoutAnalytics.onInfoTipsButtonClick(InfoTipsButtonType.PERSONAL_CREDITS)
        }
    }

    override fun onTaxFeesInfoTipsButtonClick() {
        viewModelScope.launch {
            checkoutAnalytics.onInfoTipsButtonClick(InfoTipsButtonType.TAX_FEES)
        }
    }

    /**
     * Replaces only the distance field, leaving the stored restaurant in place.
     */
    override fun setRestaurantDistance(distance: RestaurantDistance?) {
        viewModelScope.launch {
            _restaurantState.value = _restaurantState.value.copy(distance = distance)
        }
    }

    /**
     * Replaces the typed note with the stored dietary comment, or "" if none loads, then rebuilds
     * the footer from that note.
     */
    fun onActivityResult() {
        viewModelScope.launch {
            val userPreference = userInteractor.getDietaryPreferences().successDataOrNull()
            _currentNote = userPreference?.comment ?: ""
            getNoteFooter()
        }
    }

    /**
     * Passed to noInternetConnection and serverError to identify which request failed.
     */
    companion object {
        const val TAG_PRE_CHECK_ORDER = "preCheckOrder"
        const val TAG_PLACE_ORDER = "placeOrder"
        const val TAG_GET_PAYMENT_METHOD = "getPaymentMethod"
    }
}
