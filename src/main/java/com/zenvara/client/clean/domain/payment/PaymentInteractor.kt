/*
 * Domain contract for loading the available payment methods, wrapped in a Result.
 */
package com.zenvara.client.clean.domain.payment

import com.zenvara.client.clean.entity.Result
import com.zenvara.client.legacy.models.PaymentMethod

interface PaymentInteractor {
    suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>>
}
