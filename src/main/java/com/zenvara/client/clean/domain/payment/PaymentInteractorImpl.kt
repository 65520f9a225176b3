/*
 * Implements the interactor by delegating straight to PaymentRepository. It passes withGPay
 * through unchanged and returns the repository's Result as is, with no mapping, caching or error
 * handling.
 */
package com.zenvara.client.clean.domain.payment

import com.zenvara.client.clean.data.repository.payment.PaymentRepository
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.legacy.models.PaymentMethod

class PaymentInteractorImpl(
    private val paymentRepository: PaymentRepository
) : PaymentInteractor {
    override suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>> =
        paymentRepository.getPaymentMethods(withGPay)
}
