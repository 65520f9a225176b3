/*
 * Backs the checkout screen. It pre-checks the order with the backend, places it, loads payment
 * methods and builds the note footer from the user's dietary preferences. A successful
 * preCheckOrder stores PreCheckInfo in onPreCheckInfo, and placeOrder later reads it to drop
 * unavailable items. If no pre-check has succeeded, placeOrder reports ALL_ITEMS_UNAVAILABLE
 * without sending anything. Typed failures go to onError; the others go to the inherited
 * errorMessage, serverError and noInternetConnection, where a tag names the call that failed.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.analytics.Event.OrderPlacedEvent
import com.zenvara.client.clean.data.GooglePayManagerImpl
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.graphql.CheckoutInteractor
import com.zenvara.client.clean.domain.payment.PaymentInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.checkout.PlaceOrderResult
import com.zenvara.client.clean.entity.dietary.DpCategoryType
import com.zenvara.client.clean.entity.dietary.getCategory
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.successDataOrNull
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.utils.SingleLiveEvent
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import logging.Logger
import kotlinx.coroutines.launch

class CheckoutVM(
    private val checkoutInteractor: CheckoutInteractor,
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val paymentInteractor: PaymentInteractor,
    val gpManager: GooglePayManagerImpl
) : BaseViewModel(), CheckoutVMContract {


    /**
     * Tags posted to serverError and noInternetConnection so an observer can tell which of the
     * three requests failed and retry it.
     */
    companion object {
        const val TAG_GET_PAYMENT_METHOD = "getPaymentMethod"
        const val TAG_PLACE_ORDER = "placeOrder"
        const val TAG_PRE_CHECK_ORDER = "preCheckOrder"
    }

    /**
     * Last order sent to preCheckOrder. It is read only after an isInitialized check, so the first
     * pre-check can never be skipped.
     */
    private lateinit var oldOrder: Order

    private val _noteFooter = MutableLiveData<NoteFooterState>()
    override val noteFooter: LiveData<NoteFooterState> = _noteFooter

    private val orderPlaced = SingleLiveEvent<PlaceOrderResult>()
    private val paymentMethods = SingleLiveEvent<List<PaymentMethod>>()

    /**
     * Besides notifying the screen, this holds the last successful pre-check result, which
     * deleteUnavailableItemsInternal reads as its list of unavailable items.
     */
    override val onPreCheckInfo = SingleLiveEvent<PreCheckInfo>()
    override val onError = MutableLiveData<CheckoutVMContract.Errors>()
    override val onPaymentMethods: LiveData<List<PaymentMethod>> = paymentMethods
    override val onOrderPlaced: LiveData<PlaceOrderResult> = orderPlaced

    /**
     * Note text the footer logic compares with the saved dietary comment. It is set by
     * onNoteEntered and by onActivityResult, and saved by saveNoteAsAutoComment.
     */
    var currentNote = ""


    /**
     * @return Order? - copy of order with updated orderItems, or null when there is no pre-check info
     */
    private suspend fun deleteUnavailableItemsInternal(order: Order?): Order? {
        // No pre-check info means null, which placeOrder treats as all items unavailable. The
        // returned items come from the interactor's stored order after deletion, not from the
        // passed-in order. For example, if 3 stored items have 1 flagged, the copy gets the
        // remaining 2. A missing stored order gives an empty list.
        val unavailableItems = onPreCheckInfo.value?.unavailableItems ?: return null
        orderInteractor.deleteItems(unavailableItems)
        return order
            ?.run { copy(orderItems = orderInteractor.getOrder()?.orderItems ?: listOf()) }
    }

    /**
     * The returned copy is dropped; only the deletion from the stored order matters here.
     */
    override suspend fun deleteUnavailableItemsFromOrderIfNeeded() {
        val order = orderInteractor.getOrder()
        deleteUnavailableItemsInternal(order)
    }


    override fun getPaymentMethods() {

        // Unauthorized users trigger no request and receive no event.
        if (!isAuthorized()) return

        viewModelScope.launch {
            when (val result = paymentInteractor.getPaymentMethods(true)) {
                is Result.Success -> paymentMethods.postValue(result.data)
                is Result.Error.RequestError -> errorMessage.postValue("${result.errorMessage.errorCode}:${result.errorMessage.errorDescription}")
                is Result.Error.GenericError -> errorMessage.postValue(result.exception.message ?: "unexpected error")
                is Result.Error.NoInternetConnection -> noInternetConnection.postValue(TAG_GET_PAYMENT_METHOD)
                is Result.Error.ServerError -> serverError.postValue(TAG_GET_PAYMENT_METHOD)
            }
        }
    }

    /**
     * Replaces whatever note was typed with the saved dietary comment, or an empty string if the
     * preferences fail to load, then rebuilds the footer.
     */
    fun onActivityResult() {
        viewModelScope.launch {
            val dietaryPreferences = userInteractor.getDietaryPreferences().successDataOrNull()
            currentNote = dietaryPreferences?.comment ?: ""
            getNoteFooter()
        }
    }

    override fun onNoteEntered(note: String) {
        currentNote = note
        getNoteFooter()
    }


    override fun placeOrder(
        order: Order,
        total: Int,
        subtotal: Int,
        tax: Int,
        tips: Int,
        usedBonuses: Int,
        token: String,
        allergies: String
    ) {
        // Set before the coroutine starts so loading shows at once. Every exit of the coroutine,
        // including the early return, sets it back to false.
        isLoading.value = true

        viewModelScope.launch {

            // Runs before the request, so the stored order loses the flagged items even if the
            // request then fails.
            val orderWithoutUnavailableItems = deleteUnavailableItemsInternal(order)

            // An empty or null result stops here with no network call.
            if (orderWithoutUnavailableItems == null || orderWithoutUnavailableItems.orderItems.isEmpty()) {
                isLoading.emit(false)
                onError.postValue(CheckoutVMContract.Errors.ALL_ITEMS_UNAVAILABLE)
                return@launch
            }

            when (val result =
                checkoutInteractor.placeOrder(orderWithoutUnavailableItems, token, total, allergies)) {

                is Result.Success -> {
                    // Success clears the stored order and invalidates the user. The analytics
                    // event uses the original order's fields and the caller's subtotal, tax, tips
                    // and bonuses, with orderId -1 when none is returned.
                    orderPlaced.postValue(result.data)
                    orderInteractor.clearOrder()
                    userInteractor.invalidateUser()

                    AnalyticsAgentHub.dispatch(
                        OrderPlacedEvent(
                            restaurantId = order.restaurantId,
                            orderId = result.data?.orderId ?: -1,
                            orderSubtotal = subtotal,
                            orderType = order.orderType,
                            orderPayWith = order.paymentMethod,
                            orderTax = tax,
                            orderTip = tips,
                            orderBonuses = usedBonuses,
                            orderComment = order.note
                        )
                    )
                }

                is Result.Error.RequestError -> {
                    // Known backend codes map to typed errors. Any other code reaches errorMessage
                    // as "code:description", e.g. 12345 with "Bad" gives "12345:Bad".
                    when (result.errorMessage.errorCode) {
                        14400 -> onError.postValue(CheckoutVMContract.Errors.SOME_ITEM_UNAVAILABLE)
                        14410 -> onError.postValue(CheckoutVMContract.Errors.ALL_ITEMS_UNAVAILABLE)
                        14420 -> onError.postValue(CheckoutVMContract.Errors.MODIFIERS_UNAVAILABLE)
                        70000, 100101 -> onError.postValue(CheckoutVMContract.Errors.RESTAURANT_DISABLED)
                        16999 -> onError.postValue(CheckoutVMContract.Errors.WRONG_ZIP)
                        16010 -> onError.postValue(CheckoutVMContract.Errors.CHARGE_DECLINED)
                        else -> errorMessage.postValue("${result.errorMessage.errorCode}:${result.errorMessage.errorDescription}")
                    }
                }

                is Result.Error.GenericError -> errorMessage.postValue(result.exception.message ?: "unexpected error")
                is Result.Error.ServerError -> serverError.postValue(TAG_PLACE_ORDER)
                is Result.Error.NoInternetConnection -> noInternetConnection.postValue(TAG_PLACE_ORDER)
            }

            // Reached after every result branch, so loading always ends.
            isLoading.emit(false)
        }
    }


    override fun preCheckOrder(order: Order, forceReCalc: Boolean) {
        // Without forceReCalc, an order that sensitiveDataEqual considers unchanged skips the
        // request, and the previous onPreCheckInfo stays in effect.
        if (!forceReCalc && ::oldOrder.isInitialized && order.sensitiveDataEqual(oldOrder)) {
            Logger.d("Order changing is not important, skipping network call")
            return
        }

        isLoading.value = true
        // Recorded before the result is known, so after a failed pre-check the same order is
        // skipped too unless forceReCalc is passed.
        oldOrder = order

        viewModelScope.launch {
            when (val result = checkoutInteractor.preCheckOrder(order)) {

                is Result.Success -> onPreCheckInfo.postValue(result.data)

                is Result.Error.RequestError -> {
                    when (result.errorMessage.errorCode) {
                        14410 -> onError.postValue(CheckoutVMContract.Errors.ALL_ITEMS_UNAVAILABLE)
                        14995 -> onError.postValue(CheckoutVMContract.Errors.TABLE_SIZE_ILLEGAL)
                        70000, 100101 -> onError.postValue(CheckoutVMContract.Errors.RESTAURANT_DISABLED)
                        // This code shows only the description, without the "code:" prefix used in
                        // the else branch.
                        70002 -> errorMessage.postValue(result.errorMessage.errorDescription)
                        else -> errorMessage.postValue("${result.errorMessage.errorCode}:${result.errorMessage.errorDescription}")
                    }
                }

                is Result.Error.GenericError -> errorMessage.postValue(result.exception.message ?: "unexpected error")
                is Result.Error.ServerError -> serverError.postValue(TAG_PRE_CHECK_ORDER)
                is Result.Error.NoInternetConnection -> noInternetConnection.postValue(TAG_PRE_CHECK_ORDER)

            }

            isLoading.emit(false)
        }
    }

    override fun updateAllergyOptions(includeAllergyToNote: Boolean) {
        // Stored on userInteractor and read back by getNoteFooter, which is called next so the
        // footer reflects the new choice.
        userInteractor.includeAllergyToNote = includeAllergyToNote
        getNoteFooter()
    }

    /**
     * States are checked in order. Not authorized, no user, not onboarded, or preferences failing
     * to load all give WithoutDietaryPrefs. Any selected allergy gives Allergies. Otherwise the
     * result is None when the note is blank or equals the saved comment, and Default when they
     * differ. For example, with no allergies, note "no onions" and saved comment "", the result is
     * Default.
     */
    override fun getNoteFooter() {
        viewModelScope.launch {

            if (!isAuthorized()) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }

            val user = userInteractor.getUser().successDataOrNull()
            if (user == null || !user.isDietaryPrefsOnboarded) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }

            val dietaryPreferences = userInteractor.getDietaryPreferences().successDataOrNull()
            if (dietaryPreferences == null) {
                _noteFooter.postValue(NoteFooterState.WithoutDietaryPrefs)
                return@launch
            }

            // The allergy category's selected items decide the branch, and their titles are what
            // the footer shows.
            val allergies = getCategory(dietaryPreferences, DpCategoryType.ALLERGY)
            val areAnyOfAllergiesSelected = allergies.items.any { it.isSelected }
            if (areAnyOfAllergiesSelected) {
                val selectedAllergies = allergies.items
                    .filter { it.isSelected }
                    .map { it.title }

                val includeAllergiesToComment = userInteractor.includeAllergyToNote
                _noteFooter.postValue(NoteFooterState.Allergies(selectedAllergies, includeAllergiesToComment, currentNote))
                return@launch
            }

            // at this moment, there is no allergies
            if (currentNote.isBlank()) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.None)
                return@launch
            }

            if (currentNote == dietaryPreferences.comment) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.None)
                return@launch
            }
            // note is not blank and differs from the saved comment
            if (currentNote != dietaryPreferences.comment) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.Default)
                return@launch
            }
        }
    }

    /**
     * Saves currentNote as the comment in the dietary preferences. If the preferences fail to
     * load, it only clears loading. A failed update posts nothing, so only success changes the
     * footer to SuccessUpdate.
     */
    override fun saveNoteAsAutoComment() {
        viewModelScope.launch {

            isLoading.emit(true)

            val dietaryPreferences =
                userInteractor.getDietaryPreferences().successDataOrNull() ?: run {
                    isLoading.emit(false)
                    return@launch
                }

            // The copy keeps every other preference field as it was loaded and replaces only the
            // comment.
            val updateResult = userInteractor.updateDietaryPreferences(
                dietaryPreferences.copy(
                    comment = currentNote
                )
            )
            if (updateResult is Result.Success) {
                _noteFooter.postValue(NoteFooterState.UpdateComment.SuccessUpdate)
            }

            isLoading.emit(false)
        }
    }

    /**
     * Read by getPaymentMethods and getNoteFooter to skip user-specific work for guests.
     */
    override fun isAuthorized(): Boolean {
        return userInteractor.isAuthorized
    }
}
