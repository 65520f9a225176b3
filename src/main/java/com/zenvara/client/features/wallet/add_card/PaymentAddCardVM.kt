/*
 * ViewModel for an add-card form. Each field handler cleans and limits its input, builds a
 * credential from the stored fields with that one field replaced, asks the validator for errors,
 * and writes a new CardAddUIState. The vendor guessed from the card number sets the mask, the icon
 * and the number and CVV lengths. Focus moves only through request flags in the state, and addCard
 * sends the stored fields to the interactor, reporting the outcome through isLoading, the error
 * flows and isPaymentCardAdded.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.wallet.add_card.interactors.PaymentAddCardInteractor
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import io.card.payment.CreditCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentAddCardVM(
    resStorage: ResStorage,
    private val addCardInteractor: PaymentAddCardInteractor,
    private val paymentMethodConverter: PaymentMethodConverter,
    private val cardValidator: CardValidator
) : BaseViewModel(), PaymentAddCardVMContract {
    /**
     * Set to true only when addCard succeeds, and set back to false after any failed attempt.
     */
    private val _isPaymentCardAdded = MutableStateFlow(false)
    override val isPaymentCardAdded: StateFlow<Boolean> = _isPaymentCardAdded

    private val _uiState = MutableStateFlow(CardAddUIState())
    override val uiState: StateFlow<CardAddUIState> = _uiState

    /**
     * Only addCard writes a real description here, for error code 13200, and errorConsumed puts
     * the initial value back.
     */
    private val _addMethodError: MutableStateFlow<String> = MutableStateFlow("")
    override val addMethodError: Flow<String> = _addMethodError

    companion object {
        const val TAG_ADD_CREDIT_CARD = "TAG_ADD_CREDIT_CARD"
    }

    init {
        // The vendor guessed before any digits are typed sets the starting mask, icon and lengths,
        // so the first cardNumberLength check in onCardNumberChange has a limit to compare
        // against.
        val vendor = cardValidator.getPossibleVendor("")
        _uiState.value = CardAddUIState(
            cardPlaceholder = resStorage.getString(StringResources2.payment__card_hint_number_common),
            cardVendorIconRes = paymentMethodConverter.getCardIco(vendor),
            cardMask = paymentMethodConverter.getCardMask(vendor),
            cardNumberShiftRatio = paymentMethodConverter.getCardNumberShiftRatio(vendor),
            cardNumberLength = vendor.numLength,
            cvvLength = vendor.cvvLength
        )
    }

    fun onCardNumberChange(value: String, moveFocus: Boolean = true) {
        // Input longer than the current vendor's numLength is rejected, not truncated. With a
        // 16-digit vendor, a 17th character is dropped and, if moveFocus is set, focus jumps ahead
        // instead. The vendor, and so the limit, is then recomputed from the accepted value.
        if (value.length <= uiState.value.cardNumberLength) {
            val vendor = cardValidator.getPossibleVendor(value)
            // The credential takes the new number but the stored month, year, CVV and ZIP, because
            // the state is not updated until this copy is written.
            _uiState.value = uiState.value.copy(
                cardNumber = value,
                cardVendorIconRes = paymentMethodConverter.getCardIco(vendor),
                cardNumberShiftRatio = paymentMethodConverter.getCardNumberShiftRatio(vendor),
                cardMask = paymentMethodConverter.getCardMask(vendor),
                cardNumberLength = vendor.numLength,
                cvvLength = vendor.cvvLength,
                errors = cardValidator.isCardInfoValid(getCardAddCredential(value))
            )
        } else if (moveFocus) {
            setNextAvailableFocus()
        }
    }

    fun onCardYearChange(value: String) {
        // Non-digits are stripped so the later toInt in getCardAddCredential only sees digits.
        var newValue = value.filter { it.isDigit() }
        if (newValue.length <= uiState.value.yearLength) {
            val credential = getCardAddCredential(uiState.value.cardNumber, cardYear = newValue)
            // The check runs on the unclamped year so that a single typed digit can already be
            // judged.
            val dateValidationResult = cardValidator.isDateValid(
                cardMonth = credential.cardMonth,
                cardYear = credential.cardYear,
                checkYearWithOneChar = true
            )
            // With yearLength 2, a failing "1" is erased and a failing "19" is cut back to "1", so
            // an invalid year is never kept and shakeCardYear signals it.
            newValue = if (newValue.length == 1 && !dateValidationResult) {
                ""
            } else if (newValue.length == uiState.value.yearLength && !dateValidationResult) {
                newValue.first().toString()
            } else if (newValue.length > uiState.value.yearLength) {
                newValue.substring(0, uiState.value.yearLength)
            } else {
                newValue
            }
            _uiState.value = uiState.value.copy(
                cardYear = newValue,
                errors = cardValidator.isCardInfoValid(credential),
                shakeCardYear = !dateValidationResult
            )
            // A completed year moves focus on to the next incomplete field.
            if (newValue.length == uiState.value.yearLength) {
                setNextAvailableFocus()
            }
        } else {
            // Text longer than yearLength is rejected outright and only moves focus.
            setNextAvailableFocus()
        }
    }

    fun onCardMonthChange(value: String) {
        var newValue = value.filter { it.isDigit() }
        // Computed from the raw digits before any rewrite, so "13" shakes the field even though it
        // is stored as "1".
        var month13Shaking = newValue.length == uiState.value.monthLength && newValue.toInt() > 12
        // A single digit from 2 to 9 can only start month 0N, so "5" becomes "05". "0" and "1"
        // stay as they are because 10 to 12 are still possible.
        if (newValue.length == 1 && newValue.toInt() > 1) {
            newValue = "0${newValue}"
        } else if (newValue.length == uiState.value.monthLength && newValue.toInt() > 12) {
            newValue = newValue.first().toString()
        } else if (newValue.length > uiState.value.monthLength) {
            // Unlike the year, extra month digits are truncated rather than rejected: with
            // monthLength 2, "123" becomes "12".
            newValue = newValue.substring(0, uiState.value.monthLength)
        }
        val credential = getCardAddCredential(uiState.value.cardNumber, cardMonth = newValue)
        _uiState.value = uiState.value.copy(
            errors = cardValidator.isCardInfoValid(credential),
            cardMonth = newValue,
            shakeCardMonth = month13Shaking
        )
        // Uses the raw input length, so focus moves only when more than monthLength characters
        // arrive, not when "5" is padded to "05".
        if (value.length > uiState.value.monthLength) {
            setNextAvailableFocus()
        }
    }

    fun onCardZIPChange(value: String) {
        // ZIP input is limited only by length, not filtered to digits, and text that is too long
        // leaves the state unchanged without moving focus.
        if (value.length <= uiState.value.zipLength) {
            _uiState.value = uiState.value.copy(
                cardZip = value,
                errors = cardValidator.isCardInfoValid(
                    getCardAddCredential(uiState.value.cardNumber, cardZip = value)
                )
            )
        }
    }

    fun onCardCVVChange(value: String) {
        var newValue = value.filter { it.isDigit() }
        // A CVV longer than the vendor's cvvLength is rejected and focus moves on instead.
        if (newValue.length <= uiState.value.cvvLength) {
            val credential = getCardAddCredential(uiState.value.cardNumber, cardCVV = newValue)
            _uiState.value = uiState.value.copy(
                errors = cardValidator.isCardInfoValid(credential),
                cardCVV = newValue
            )
        } else {
            setNextAvailableFocus()
        }
    }

    override fun errorConsumed() {
        // emit suspends, so the write is done inside a coroutine.
        viewModelScope.launch {
            _addMethodError.emit("")
        }
    }

    fun onCardScanResult(creditCard: CreditCard) {
        // Expiry, CVV and ZIP are cleared so values typed for an earlier card are not paired with
        // the scanned number.
        _uiState.value = uiState.value.copy(
            cardMonth = "",
            cardYear = "",
            cardCVV = "",
            cardZip = ""
        )
        val cardNumber = creditCard.cardNumber
        // moveFocus is false so that a number longer than the current limit does not move focus
        // here. The explicit call that follows then lands on the month, which the clear above left
        // empty.
        onCardNumberChange(cardNumber, false)
        setNextAvailableFocus()
    }

    // Focuses the first incomplete field among month, year and CVV, or ZIP when all are complete.
    private fun setNextAvailableFocus() {
        // A field counts as incomplete when its length differs from its expected length, whether
        // shorter or longer.
        val cardMonthShouldFocus = uiState.value.cardMonth.length != uiState.value.monthLength
        val cardYearShouldFocus = uiState.value.cardYear.length != uiState.value.yearLength
        val cvvFocused =
            uiState.value.cardCVV.length != uiState.value.cvvLength
        // Only one field is requested at a time. The year is requested only when the month is
        // complete, because false.takeIf yields false while the month needs focus and null
        // otherwise, which falls through to cardYearShouldFocus. CVV then needs month and year
        // complete, and ZIP is chosen only when all three are complete.
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = false,
            requestCardMonthFocus = cardMonthShouldFocus,
            requestCardYearFocus = false.takeIf { cardMonthShouldFocus } ?: cardYearShouldFocus,
            requestCardCVVFocus = !cardMonthShouldFocus && !cardYearShouldFocus && cvvFocused,
            requestCardZipFocus = !cardMonthShouldFocus && !cardYearShouldFocus && !cvvFocused
        )
    }

    /**
     * Each set*Focus method raises exactly one request flag and clears the other four, so the UI
     * never sees two requests at once.
     */
    fun setMonthFocus() {
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = false,
            requestCardMonthFocus = true,
            requestCardYearFocus = false,
            requestCardCVVFocus = false,
            requestCardZipFocus = false
        )
    }

    fun setYearFocus() {
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = false,
            requestCardMonthFocus = false,
            requestCardYearFocus = true,
            requestCardCVVFocus = false,
            requestCardZipFocus = false
        )
    }

    fun setCVVFocus() {
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = false,
            requestCardMonthFocus = false,
            requestCardYearFocus = false,
            requestCardCVVFocus = true,
            requestCardZipFocus = false
        )
    }

    fun setZipFocus() {
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = false,
            requestCardMonthFocus = false,
            requestCardYearFocus = false,
            requestCardCVVFocus = false,
            requestCardZipFocus = true
        )
    }

    fun setCardNumberFocus() {
        _uiState.value = _uiState.value.copy(
            requestCardNumberFocus = true,
            requestCardMonthFocus = false,
            requestCardYearFocus = false,
            requestCardCVVFocus = false,
            requestCardZipFocus = false
        )
    }

    /**
     * Clears every request, the card number included, so a handled request is not acted on again.
     */
    fun resetFocusRequest() {
        _uiState.value = _uiState.value.copy(
            requestCardMonthFocus = false,
            requestCardYearFocus = false,
            requestCardCVVFocus = false,
            requestCardZipFocus = false,
            requestCardNumberFocus = false
        )
    }

    fun addCard() {
        viewModelScope.launch {
            // isLoading is raised before the request, and every branch below lowers it again.
            isLoading.update { true }
            val result = addCardInteractor.addCard(
                getCardAddCredential(_uiState.value.cardNumber)
            )
            // when takes the first branch that matches, so RequestError results are routed here
            // before the general Result.Error case.
            when (result) {
                is Result.Error.RequestError -> {
                    // Error code 13200 is reported through addMethodError instead of the common error flow
                    if (result.errorMessage.errorCode == 13200) {
                        _addMethodError.emit(result.errorMessage.errorDescription)
                    } else {
                        errorMessage.emit(result.errorMessage.errorDescription)
                    }
                    isLoading.update { false }
                    _isPaymentCardAdded.update { false }

                }
                is Result.Error -> {
                    isLoading.update { false }
                    _isPaymentCardAdded.update { false }
                    // Errors other than RequestError go to the base handler under
                    // TAG_ADD_CREDIT_CARD, the tag onNoInternetRetry relies on.
                    handleDefaultErrors(result, TAG_ADD_CREDIT_CARD)
                }
                is Result.Success -> {
                    isLoading.update { false }
                    _isPaymentCardAdded.update { true }
                }
            }
        }
    }

    // The only request here is the card add, tagged TAG_ADD_CREDIT_CARD, so a retry repeats it.
    fun onNoInternetRetry() = addCard()

    /**
     * Clears the flag set when a month above 12 was typed; the month handler also clears it on its
     * next input that is not above 12.
     */
    fun stopCardMonthShaking() {
        _uiState.value = uiState.value.copy(
            shakeCardMonth = false
        )
    }

    /**
     * Clears the year shake flag; the year handler also clears it itself on its next input that
     * passes the date check.
     */
    fun stopCardYearShaking() {
        _uiState.value = uiState.value.copy(
            shakeCardYear = false
        )
    }

    /**
     * cardNumber has no default, so every caller must pass it. Blank month or year become 0, and
     * "05" becomes 5. The with block returns the built object unchanged.
     */
    private fun getCardAddCredential(
        cardNumber: String,
        cardMonth: String = uiState.value.cardMonth,
        cardYear: String = uiState.value.cardYear,
        cardCVV: String = uiState.value.cardCVV,
        cardZip: String = uiState.value.cardZip
    ): CardAddCredential = with(
        CardAddCredential(
            cardNumber = cardNumber,
            cardMonth = if (cardMonth.isBlank()) 0 else cardMonth.toInt(),
            cardYear = if (cardYear.isBlank()) 0 else cardYear.toInt(),
            cardCVV = cardCVV,
            cardZip = cardZip
        )
    ) { this }
}
