/*
 * Drives the wallet screen: it exposes the payment methods, the result of linking PayPal, a
 * separate add-method error and the loading state, and it forwards screen events to analytics. The
 * payment list merges two sources, so collectors get whichever list emitted last: the one built
 * from the cache or the one last loaded. After showing the result of addPayPalToken, the screen
 * calls addMethodConsumed and errorConsumed to reset it. Each action runs in viewModelScope and is
 * cancelled when the view model is cleared.
 */
package com.zenvara.client.features.wallet.list

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.WalletAnalytics
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletVM(
    cache: PaymentMethodCache,
    private val walletInteractor: WalletInteractor,
    private val walletAnalytics: WalletAnalytics,
    private val userInteractor: UserInteractor
) : BaseViewModel(), WalletVMContract {

    /**
     * Starts empty, so the merged paymentList emits an empty list before any load finishes.
     */
    private val _paymentList = MutableStateFlow(emptyList<FeedItem>())

    // Cached payment methods reduced against the current user, merged with the explicitly loaded list
    override val paymentList: Flow<List<FeedItem>> = listOf(
        cache.paymentList.map { list ->
            userInteractor.getUser(false).run {
                // Runs again on every cache emission, and its result replaces any list loaded
                // earlier for collectors.
                walletInteractor.reducePaymentList(list, this)
            }
        },
        _paymentList
    ).merge()

    private val _payPalAdded = MutableStateFlow(false)
    /**
     * Becomes true only after a successful token add and stays true until addMethodConsumed resets
     * it.
     */
    override val payPalAdded: StateFlow<Boolean> = _payPalAdded

    /**
     * An empty string means no error. A StateFlow skips equal values, so the same message emitted
     * twice only reaches collectors again if errorConsumed ran in between.
     */
    private val _addMethodError = MutableStateFlow("")
    override val addMethodError: Flow<String> = _addMethodError

    override fun addMethodConsumed() {
        viewModelScope.launch {
            _payPalAdded.update { false }
        }
    }

    override fun addPayPalToken(token: String) {
        viewModelScope.launch {
            isLoading.update { true }
            val result = walletInteractor.addPayPalToken(token)
            when {
                result is Result.Success -> _payPalAdded.update { true }
                // Only error code 13200 goes to addMethodError, and all other request errors go to
                // the shared errorMessage.
                result is Result.Error.RequestError && result.errorMessage.errorCode == 13200 -> {
                    _addMethodError.emit(result.errorMessage.errorDescription)
                }
                result is Result.Error.RequestError -> {
                    errorMessage.emit(result.errorMessage.errorDescription)
                }
                // Any other error kind goes to the base handler with the reload tag.
                result is Result.Error -> handleDefaultErrors(result, TAG_RELOAD_PAYMENTS_LIST)
            }
            // Runs after whichever branch was taken.
            isLoading.update { false }
        }
    }

    override fun errorConsumed() {
        viewModelScope.launch {
            _addMethodError.emit("")
        }
    }

    override fun initUser() {
        viewModelScope.launch {
            userInteractor.init()
        }
    }

    fun loadPaymentsList() {
        viewModelScope.launch {
            isLoading.value = true
            walletInteractor.loadPaymentsList().let { result ->
                when (result) {
                    is Result.Error -> handleDefaultErrors(result, TAG_RELOAD_PAYMENTS_LIST)
                    is Result.Success -> _paymentList.value = result.data ?: emptyList()
                }
            }
            isLoading.value = false
        }
    }

    override fun onAddPaymentMethodClick() {
        viewModelScope.launch {
            walletAnalytics.onAddPaymentMethodClick()
        }
    }

    override fun onAllsetCreditsClick() {
        viewModelScope.launch {
            walletAnalytics.onAllsetCreditsClick()
        }
    }

    fun onContactOurSupport() {
        // Runs synchronously, with no coroutine and no analytics event.
        IntercomProvider.startIntercom()
    }

    override fun onScreenWalletShown() {
        viewModelScope.launch {
            walletAnalytics.onScreenWalletShown()
        }
    }

    override fun onTryAllsetAsTeamClick(isMealProgramEnabled: Boolean) {
        viewModelScope.launch {
            walletAnalytics.onTryAllsetAsTeamClick(isMealProgramEnabled)
        }
    }

    companion object {
        const val TAG_RELOAD_PAYMENTS_LIST = "TAG_RELOAD_PAYMENTS_LIST"
    }

}
