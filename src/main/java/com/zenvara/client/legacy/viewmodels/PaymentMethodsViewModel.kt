/*
 * Backs a payment-methods screen by turning repository results into LiveData lists of saved cards
 * and a Google Pay entry, each flagged as preferred or not, and StateFlow loading and meal-plan
 * flags. Repository emissions pass through mapCardMethods and mapMealPlan, which update the
 * loading flows and errorText as a side effect. mergeCardMethods then feeds _cardMethods, and
 * switchMap rebuilds the preferred list from it. Card entry is checked locally by validateCard
 * before addCard calls the repository. addCard and deleteCard each report through one shared
 * mediator, where null means in progress.
 */
package com.zenvara.client.legacy.viewmodels

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zenvara.client.R
import com.zenvara.client.clean.data.GooglePayManagerImpl
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.legacy.network.Cancellable
import com.zenvara.client.legacy.network.extractText
import com.zenvara.client.legacy.network.models.B2BMealPlan
import com.zenvara.client.legacy.network.models.Out
import com.zenvara.client.legacy.respository.payment.B2BRepository
import com.zenvara.client.legacy.respository.payment.PaymentMethodRepository
import com.zenvara.client.utils.CardValidator
import com.zenvara.client.utils.SingleLiveEvent
import com.zenvara.client.utils.combine
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import java.util.Calendar
import java.util.Locale

/**
 * The context is cast to Application, so construction fails with a ClassCastException if any other
 * Context is passed.
 */
class PaymentMethodsViewModel(
    context: Context,
    val gpManager: GooglePayManagerImpl,
    private val paymentsRepository: PaymentMethodRepository,
    private val mealRepository: B2BRepository,
) : AndroidViewModel(
    context as Application
) {

    /**
     * Both request handles are kept only so onCleared can cancel them; each new fetch overwrites
     * the previous handle without cancelling it.
     */
    private var cardsRequest: Cancellable? = null
    private var mealPlanRequest: Cancellable? = null

    lateinit var mealPlan: LiveData<B2BMealPlan?>

    /**
     * Starts as an empty list in init and only changes when mergeCardMethods sees a different id
     * sequence.
     */
    private val _cardMethods = MediatorLiveData<List<PaymentMethodItem>>()
    val cardMethods: LiveData<List<PaymentMethodItem>>
        get() = _cardMethods
    private var _preferableMethods: MediatorLiveData<List<PreferablePaymentMethod>> = MediatorLiveData()
    /**
     * Tracks only the source added by the latest refreshPreferableMethods call, so that call can
     * detach it on the next refresh.
     */
    private var refreshSource: LiveData<List<PreferablePaymentMethod>>? = null
    val preferableMethods: LiveData<List<PreferablePaymentMethod>>
        get() = _preferableMethods

    val errorText = SingleLiveEvent<String>()
    val noMealPlan = MutableStateFlow(false)
    val mealPlanActive = MutableStateFlow(false)
    val mealPlanLoading = MutableStateFlow(true)
    val cardsLoading = MutableStateFlow(true)
    private val mealLoading = MutableStateFlow(true)
    private val cardsRefreshing = MutableStateFlow(true)
    /**
     * deletingState and addingState are shared across calls. Each call sets null while work is
     * pending, then true or false.
     */
    private val deletingState = MediatorLiveData<Boolean>()
    private val addingState = MediatorLiveData<Boolean>()
    val unlimitedBudget = MutableStateFlow(false)

    private lateinit var cardMethodsSource: LiveData<List<PaymentMethodItem>?>
    private val gPayPaymentModel = MutableLiveData<PaymentMethodItem?>()

    init {
        // mapCardMethods reads cardMethodsSource itself on Loading, so this assignment must finish
        // before the mapped LiveData is observed.
        cardMethodsSource = paymentsRepository.getAllPaymentMethods()
            .map { mapCardMethods(it) }
        _cardMethods.value = emptyList()
        _cardMethods.addSource(cardMethodsSource) {
            mergeCardMethods(cardMethodsSource, gPayPaymentModel)
        }
        _cardMethods.addSource(gPayPaymentModel) {
            mergeCardMethods(cardMethodsSource, gPayPaymentModel)
        }

        mealPlan = mealRepository.getMealPlan().map { mapMealPlan(it) }

        // The source added here is never stored in refreshSource, so it stays attached even after
        // refreshPreferableMethods runs.
        _preferableMethods.run {
            value = emptyList()
            val source = _cardMethods.switchMap { composePreferableMethods() }
            addSource(source) {
                _preferableMethods.value = it
            }
        }
    }

    /**
     * Unlike iconByType, this has no Maestro branch, so Maestro cards fall through to the generic
     * card icon here.
     */
    fun getCardIconRes(method: PaymentMethod.TYPE): Int {
        return when (method) {
            PaymentMethod.TYPE.CARD_VISA -> R.drawable.ic_visa
            PaymentMethod.TYPE.CARD_MASTER -> R.drawable.ic_mastercard
            PaymentMethod.TYPE.CARD_DINERS -> R.drawable.ic_dinersclub
            PaymentMethod.TYPE.CARD_DISCOVER -> R.drawable.ic_discover
            PaymentMethod.TYPE.CARD_JCB -> R.drawable.ic_jcb
            PaymentMethod.TYPE.CARD_UNIONPAY -> R.drawable.ic_unionpay
            PaymentMethod.TYPE.CARD_AMEX -> R.drawable.ic_amex
            else -> R.drawable.ic_card
        }
    }

    private fun validateCard(
        cardNumber: String,
        month: Int,
        year: Int,
        cvv: String,
        zip: String,
    ): CardErrors {
        val cardType = detectCardType(cardNumber)
        val numberValid = isNumberValid(cardNumber, cardType)

        val calendar = Calendar.getInstance()
        // Years are two-digit. If the current year minus 2000 is N, a year of N+1 passes for any
        // month from 1 to 12. A year of N passes only when month is at least the zero-based
        // Calendar.MONTH plus one, which is the current one-based month.
        val dateValid = (month in 1..12 && year > calendar[Calendar.YEAR] - 2000) ||
                year == calendar[Calendar.YEAR] - 2000 && month >= calendar[Calendar.MONTH] + 1
        // An UNKNOWN type accepts any digit string of three or more characters. A known type needs
        // exactly its cvvLength, so "123" fails for a type whose cvvLength is 4.
        val cvvValid = !cvv.isBlank() &&
                TextUtils.isDigitsOnly(cvv) &&
                (cardType == PaymentMethod.TYPE.UNKNOWN && cvv.length >= 3 || cvv.length == cardType.cvvLength)

        val zipValid = zip.length >= 2

        return CardErrors(numberValid, dateValid, cvvValid, zipValid, cardType)
    }

    private fun isNumberValid(number: String, cardType: PaymentMethod.TYPE): Boolean {
        // The number must match the type's exact numLength and also pass the Luhn check.
        return number.length == cardType.numLength && isChecksumValid(number)
    }

    private fun isChecksumValid(number: String): Boolean {
        return CardValidator.isLuhnChecksumValid(number)
    }

    fun requestMealPlan() {
        mealPlanRequest = mealRepository.requestMealPlan()
    }

    fun fetchCards() {
        cardsRequest = paymentsRepository.requestPaymentMethods()
    }

    /**
     * Only the source from the previous call is tracked; the one added in init stays attached.
     */
    fun refreshPreferableMethods() {
        // This rebuilds the list from the current cards and stored preference and pipes it into
        // the same mediator, replacing the source added by the previous call.
        refreshSource?.let { _preferableMethods.removeSource(it) }
        val source = _cardMethods.switchMap { composePreferableMethods() }
        refreshSource = source
        _preferableMethods.addSource(source) {
            _preferableMethods.value = it
        }
    }

    /**
     * Every branch returns the list to publish, and null means no cards from the repository.
     * mergeCardMethods then shows only the Google Pay item, if there is one.
     */
    private fun mapCardMethods(methodsOut: Out<List<PaymentMethod>>) =
        when (methodsOut) {
            is Out.Loading -> {
                cardsRefreshing.value = true
                // Returning the current value keeps the displayed list unchanged while a reload is
                // in flight.
                cardMethodsSource.value
            }
            is Out.Success -> {
                cardsLoading.value = false
                cardsRefreshing.value = false
                // Success is treated as always carrying data; a null payload throws here.
                methodsOut.data!!.map(::PaymentMethodItem)
            }
            is Out.Cached -> {
                // A cached result with no data leaves cardsLoading true, so the spinner stays up
                // until a real result arrives.
                if (methodsOut.data != null) {
                    cardsLoading.value = false
                }
                methodsOut.data?.map(::PaymentMethodItem)
            }
            is Out.Failure -> {
                cardsLoading.value = false
                cardsRefreshing.value = false
                errorText.value = extractText(methodsOut.response)
                null
            }
        }

    private fun mapMealPlan(planOut: Out<B2BMealPlan>): B2BMealPlan? {
        Logger.debug("meal plan state -> $planOut")
        return when (planOut) {
            is Out.Loading -> {
                mealLoading.value = true
                // Returns the current plan so observers keep the last value during loading.
                mealPlan.value
            }
            is Out.Success -> {
                mealPlanLoading.value = false
                val plan = planOut.data
                // A successful but empty plan clears mealPlanLoading, but leaves the flags and
                // mealLoading untouched.
                if (plan != null) {
                    mealLoading.value = false
                    plan.also { updateMealPlanFlags(it) }
                } else {
                    plan
                }
            }
            is Out.Cached -> {
                val plan = planOut.data
                if (plan != null) {
                    mealPlanLoading.value = false
                    updateMealPlanFlags(plan)
                }
                plan
            }
            is Out.Failure -> {
                mealPlanLoading.value = false
                errorText.value = extractText(planOut.response)
                null
            }
        }
    }

    // Publishes the cards plus the Google Pay item, unless the ids match the current list
    private fun mergeCardMethods(
        source1: LiveData<List<PaymentMethodItem>?>,
        source2: LiveData<PaymentMethodItem?>,
    ) {
        val list = ArrayList<PaymentMethodItem>()

        source1.value?.let(list::addAll)
        source2.value?.let(list::add)

        // A list is republished unless the previous list has the same size and the same ids in
        // order. For example, [1, 2] against a previous [1, 2] is skipped even if other card
        // fields changed, while [2, 1] is published. Two empty lists are treated as equal, and a
        // null previous value always publishes.
        var differ = true
        val prevList = _cardMethods.value
        if (prevList != null && list.size == prevList.size) {
            if (list.isEmpty()) {
                differ = false
            } else {
                differ = list.indices.any { i ->
                    list[i].method.id != prevList[i].method.id
                }
            }
        }

        if (differ) {
            _cardMethods.value = list
        }
    }

    private fun composePreferableMethods(): LiveData<List<PreferablePaymentMethod>> {
        // Built by combine from the merged cards and the stored preferred card. Each item is
        // marked preferred when its PaymentMethod equals the stored one.
        return combine(cardMethods, paymentsRepository.getPreferredCard()) { list, pref ->
            val list2 = ArrayList<PreferablePaymentMethod>()
            var isMethodPreferred: Boolean
            Logger.verbose("HHH all=$list")
            Logger.verbose("HHH preferred=$pref")

            list.forEach {
                isMethodPreferred = it.method == pref
                list2.add(PreferablePaymentMethod(it, isMethodPreferred))
            }

            // The Google Pay item may already be in cardMethods through gPayPaymentModel. Both
            // copies are the same shared instance with the same flag, and PaymentMethodItem keeps
            // identity equality, so distinct() collapses them into one entry.
            if (paymentsRepository.isGooglePayAvailable) {
                PaymentMethodItem.getGooglePayItem().also {
                    isMethodPreferred = it.method == pref
                    list2.add(PreferablePaymentMethod(it, isMethodPreferred))
                }
            }

            list2
                .distinct()
        }
    }

    private fun updateMealPlanFlags(plan: B2BMealPlan) {
        noMealPlan.value = !plan.hasMealPlan()
        mealPlanActive.value = plan.isActive
        unlimitedBudget.value = plan.isUnlimitedBudget
    }

    /**
     * Types are scanned in enum declaration order and the first case-insensitive prefix match
     * wins, so a type with an overlapping, shorter prefix declared earlier takes precedence. A
     * blank number gives UNKNOWN.
     */
    fun detectCardType(cardNumber: String): PaymentMethod.TYPE {
        if (cardNumber.isNotBlank()) {
            PaymentMethod.TYPE.values().forEach { type ->
                type.prefixes.forEach { prefix ->
                    if (cardNumber.startsWith(prefix, true)) {
                        return type
                    }
                }
            }
        }
        return PaymentMethod.TYPE.UNKNOWN
    }

    fun validateCreds(cardCreds: CardAddCreds): CardErrors {
        return cardCreds.run {
            validateCard(cardNumber, cardMonth, cardYear, cardCVV, cardZip)
        }
    }

    /**
     * Setting gPayPaymentModel makes mergeCardMethods re-run, which adds or drops the Google Pay
     * item in cardMethods.
     */
    fun onGooglePayAvailable(available: Boolean) {
        Logger.debug(" Google Pay avaliable %b", available)
        if (available) {
            gPayPaymentModel.value = PaymentMethodItem.getGooglePayItem()
        } else {
            gPayPaymentModel.value = null
        }
        paymentsRepository.setGooglePayEnabled(available)
    }

    /**
     * Flips the flags on the current list without waiting for the repository. postValue applies
     * later on the main thread, and a later emission from composePreferableMethods can replace
     * this list.
     */
    fun selectPaymentMethod(card: PaymentMethod) {
        paymentsRepository.updatePreferredCard(card)
        val tempPreferables = _preferableMethods.value
        val newList = mutableListOf<PreferablePaymentMethod>()

        tempPreferables?.forEach { p ->
            p.copy(isPreferred = p.method.method == card).also {
                newList.add(it)
            }
        }

        _preferableMethods.postValue(newList)
    }

    override fun onCleared() {
        super.onCleared()

        cardsRequest?.cancel()
        mealPlanRequest?.cancel()
    }

    /**
     * Returns the shared addingState, so every caller observes the latest add attempt. Invalid
     * input gives false at once, without calling the repository.
     */
    fun addCard(cardCreds: CardAddCreds): LiveData<Boolean> {
        val errors = validateCreds(cardCreds)
        if (errors.hasErrors()) {
            Logger.error("card not valid")
            addingState.value = false
        } else {
            addingState.value = null
            val pair = cardCreds
                .run { paymentsRepository.addCard(cardNumber, cardMonth, cardYear, cardCVV, cardZip, getApplication<Application>()) }
            // Loading emissions are ignored, and the source is detached only after a Success or
            // Failure.
            addingState.addSource(pair) {
                if (it is Out.Success) {
                    addingState.removeSource(pair)
                    // A success with no data counts as a failed add.
                    addingState.value = it.data != null
                    refreshPreferableMethods()
                } else if (it is Out.Failure) {
                    addingState.removeSource(pair)
                    addingState.value = false
                    if (it.response != null) {
                        errorText.postValue(extractText(it.response))
                    } else {
                        errorText.postValue("This payment method has been declined. Please try another one or contact your card issuer.")
                    }
                }
            }
        }
        return addingState
    }

    /**
     * For example, "visa" becomes "Visa", "Visa" is returned unchanged, and null or "" gives "".
     */
    fun capitalizeFirst(string: String?) =
        if (string.isNullOrEmpty()) "" else {
            string[0]
                .let { first ->
                    if (first.isLowerCase()) {
                        first.titlecase(Locale.getDefault())
                    } else {
                        "$first"
                    }
                }
                .plus(string.substring(1))
        }

    fun deleteCard(id: Long): LiveData<Boolean> {
        val source = paymentsRepository.deleteCard(id)
        deletingState.value = null
        deletingState.addSource(source) {
            if (it is Out.Success) {
                deletingState.removeSource(source)
                deletingState.value = true
                // With no cards left, the preferred list is cleared directly instead of being
                // rebuilt.
                if (_cardMethods.value?.isEmpty() == true) {
                    _preferableMethods.postValue(emptyList())
                } else {
                    refreshPreferableMethods()
                }
            } else if (it is Out.Failure) {
                deletingState.removeSource(source)
                if (it.response != null) {
                    errorText.value = extractText(it.response)
                }
                deletingState.value = false
            }
        }
        return deletingState
    }

    /**
     * Replaces the mediator object. Callers must read preferableMethods again and re-observe,
     * because observers of the earlier instance get no further values and its sources stay
     * attached to it.
     */
    fun resetPreferableMethods() {
        _preferableMethods = MediatorLiveData()
        _preferableMethods.run {
            value = emptyList()
            val source = _cardMethods.switchMap { composePreferableMethods() }
            addSource(source) {
                _preferableMethods.value = it
            }
        }
    }


    data class CardAddCreds(
            val cardNumber: String,
            val cardMonth: Int,
            val cardYear: Int,
            val cardCVV: String,
            val cardZip: String
    )

    data class CardErrors(
            val numberValid: Boolean = false,
            val dateValid: Boolean = false,
            val cvvValid: Boolean = false,
            val zipValid: Boolean = false,
            val type: PaymentMethod.TYPE = PaymentMethod.TYPE.UNKNOWN
    ) {
        /**
         * True when any single check is false. A default-constructed CardErrors therefore always
         * reports errors.
         */
        fun hasErrors(): Boolean =
            !(numberValid && dateValid && cvvValid && zipValid)
    }

    class PaymentMethodItem(val method: PaymentMethod) {
        val isCard: Boolean = method.type != PaymentMethod.TYPE.GOOGLE_PAY
        /**
         * getValue throws NoSuchElementException for any type missing from iconByType.
         */
        val iconRes: Int = iconByType.getValue(method.type)
        val title: String
            get() = if (method.type != PaymentMethod.TYPE.GOOGLE_PAY) {
                "\u2022\u2022\u2022\u2022 ${method.titleString}"
            } else {
                method.titleString
            }
        /**
         * Pads single-digit months, so month 3 and year 27 render as "03/27".
         */
        val expiryText: String = "${if (method.expMonth < 10) "0" else ""}${method.expMonth}/${method.expYear}"

        companion object {
            private val iconByType = hashMapOf(
                    PaymentMethod.TYPE.CARD_VISA to R.drawable.ic_visa,
                    PaymentMethod.TYPE.CARD_MASTER to R.drawable.ic_mastercard,
                    PaymentMethod.TYPE.CARD_DINERS to R.drawable.ic_dinersclub,
                    PaymentMethod.TYPE.CARD_DISCOVER to R.drawable.ic_discover,
                    PaymentMethod.TYPE.CARD_MAESTRO to R.drawable.ic_maestro,
                    PaymentMethod.TYPE.CARD_JCB to R.drawable.ic_jcb,
                    PaymentMethod.TYPE.CARD_UNIONPAY to R.drawable.ic_unionpay,
                    PaymentMethod.TYPE.CARD_AMEX to R.drawable.ic_amex,
                    PaymentMethod.TYPE.GOOGLE_PAY to R.drawable.ic_googlepay,
                    PaymentMethod.TYPE.UNKNOWN to R.drawable.ic_card
            )

            // Single shared Google Pay entry
            private val googlePayItem = PaymentMethodItem(PaymentMethod(PaymentMethod.GOOGLE_PAY_ID, PaymentMethod.TYPE.GOOGLE_PAY))

            fun getGooglePayItem() = googlePayItem
        }

        override fun toString(): String {
            return method.toString()
        }
    }

    /**
     * Equality here depends on PaymentMethodItem identity plus the flag, which is what distinct()
     * in composePreferableMethods relies on.
     */
    data class PreferablePaymentMethod(val method: PaymentMethodItem, val isPreferred: Boolean)
}
