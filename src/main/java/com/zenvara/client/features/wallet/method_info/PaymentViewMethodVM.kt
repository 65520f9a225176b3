package com.zenvara.client.features.wallet.method_info

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.method_info.interactors.PaymentDeleteMethodInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentViewMethodVM(
    private val cache: PaymentMethodCache,
    private val deleteMethodInteractor: PaymentDeleteMethodInteractor,
) : BaseViewModel(), PaymentViewMethodVMContract {

    private val _methodDeleted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val methodDeleted: StateFlow<Boolean>
        get() = _methodDeleted

    override fun delete(method: PaymentMethod) {
        viewModelScope.launch {
            isLoading.update { true }
            val result = deleteMethodInteractor.delete(method)
            // Only Success and Error change the flag; any other Result leaves methodDeleted as it
            // was.
            if (result is Result.Success) {
                // A Success with null data still reports the deletion, but the cache is left
                // untouched.
                result.data?.let { cache.delete(it) }
                _methodDeleted.update { true }
            } else if (result is Result.Error) {
                // Reset to false so a flag left true by an earlier delete is not read as this
                // attempt's outcome.
                _methodDeleted.update { false }
                // Errors go to the shared handling, tagged so the payments list can be reloaded.
                handleDefaultErrors(result, TAG_RELOAD_PAYMENTS_LIST)
            }

            isLoading.update { false }
        }
    }

    companion object {

        const val TAG_RELOAD_PAYMENTS_LIST = "TAG_RELOAD_PAYMENTS_LIST"
    }
}
