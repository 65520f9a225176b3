/*
 * Presents state for the checkout payment-method picker. paymentList maps each list the cache
 * emits through the interactor's reducePaymentMethods, so the view only sees display items with
 * selection already applied. loadPaymentsList forces a reload through the interactor, which writes
 * the fresh list into that same cache. Choosing a card writes it to the storage that the reduction
 * reads.
 */
package com.zenvara.client.features.wallet.checkout

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.checkout.interactors.CheckoutPaymentMethodsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckoutPaymentListVM(
    val cache: PaymentMethodCache,
    private val listInteractor: CheckoutPaymentMethodsInteractor,
    private val storage: PreferredPaymentMethodStorage
) : BaseViewModel(),
    CheckoutPaymentListVMContract {

    companion object {
        /**
         * Tag passed to handleDefaultErrors when a reload fails.
         */
        const val TAG_CHECKOUT_RELOAD_PAYMENTS_LIST = "TAG_CHECKOUT_RELOAD_PAYMENTS_LIST"
    }

    override val paymentList: Flow<List<FeedItem>> =
        cache.paymentList.map { listInteractor.reducePaymentMethods(it) }

    override val closeDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun loadPaymentsList() {
        viewModelScope.launch {
            isLoading.update { true }
            // The success value is ignored here, because the displayed list comes only from
            // paymentList.
            val result = listInteractor.getPaymentMethods(true)
            if (result is Result.Error) handleDefaultErrors(result, TAG_CHECKOUT_RELOAD_PAYMENTS_LIST)
            isLoading.update { false }
        }
    }

    fun updatePreferredCard(card: PaymentMethod) {
        // Only stores the choice. The selection shown changes the next time the cache emits and
        // paymentList is mapped again.
        storage.set(card)
    }
}
