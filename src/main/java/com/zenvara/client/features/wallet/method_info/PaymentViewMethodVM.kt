/*
 * Deletes a payment method in the background and reports the outcome to the screen through a
 * replaying flow. delete launches in viewModelScope, raises isLoading and asks the interactor to
 * delete. On success it removes the returned item from the shared cache and then emits true. On
 * error it emits false and passes the result to the base class error handling.
 */
package com.zenvara.client.features.wallet.method_info

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.method_info.interactors.PaymentDeleteMethodInteractor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentViewMethodVM(
    private val cache: PaymentMethodCache,
    private val deleteMethodInteractor: PaymentDeleteMethodInteractor,
) : BaseViewModel(), PaymentViewMethodVMContract {

    /**
     * With replay = 1, a collector that subscribes after the delete has finished still receives
     * the outcome.
     */
    private val _methodDeleted: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    override val methodDeleted: SharedFlow<Boolean>
        get() = _methodDeleted

    override fun delete(method: PaymentMethod) {
        viewModelScope.launch {
            isLoading.update { true }
            val result = deleteMethodInteractor.delete(method)
            // Only Success and Error emit an outcome; any other Result leaves methodDeleted as it
            // was.
            if (result is Result.Success) {
                // A Success with null data still emits true but leaves the cache untouched.
                result.data?.let { cache.delete(it) }
                _methodDeleted.emit(true)
            } else if (result is Result.Error) {
                // Emitted on each failure, also after an earlier false, so the confirmation dialog
                // is dismissed every time.
                _methodDeleted.emit(false)
                handleDefaultErrors(result, TAG_RELOAD_PAYMENTS_LIST)
            }

            isLoading.update { false }
        }
    }

    companion object {

        const val TAG_RELOAD_PAYMENTS_LIST = "TAG_RELOAD_PAYMENTS_LIST"
    }
}
