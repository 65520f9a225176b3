/*
 * Declares the contract for loading the user's payment methods, with an optional Google Pay entry.
 */
package com.zenvara.client.clean.data.repository.payment

import com.zenvara.client.clean.entity.Result
import com.zenvara.client.legacy.models.PaymentMethod

interface PaymentRepository {
    suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>>
}
