package com.zenvara.client.features.wallet.method_info.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod

interface PaymentDeleteMethodInteractor : Interactor {

    /**
     * Deletes a saved payment method, returning the deleted method or the failure.
     */
    suspend fun delete(method: PaymentMethod): Result<PaymentMethod>
}
