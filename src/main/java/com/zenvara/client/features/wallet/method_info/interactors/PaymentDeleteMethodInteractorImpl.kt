package com.zenvara.client.features.wallet.method_info.interactors

import dispatchers.DispatchersProvider
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.WalletRepository
import kotlinx.coroutines.withContext

class PaymentDeleteMethodInteractorImpl(
    private val walletRepository: WalletRepository,
    private val preferredPaymentMethodStorage: PreferredPaymentMethodStorage,
    private val dispatchersProvider: DispatchersProvider,
) : PaymentDeleteMethodInteractor {

    override suspend fun delete(method: PaymentMethod): Result<PaymentMethod> =
        withContext(dispatchersProvider.io()) {
            // The server keeps PayPal accounts and cards under their own type segment.
            val type = if (method.isPayPal()) "paypal" else "card"
            val result = walletRepository.delete(type, method.id)
            // A deleted preferred method stops being preferred.
            if (result is Result.Success && preferredPaymentMethodStorage.get() == method) {
                preferredPaymentMethodStorage.resetToDefault()
            }
            result
        }
}
