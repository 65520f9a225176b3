package com.zenvara.client.features.wallet.method_info

import com.zenvara.client.core.models.payment.PaymentMethod

import kotlinx.coroutines.flow.StateFlow

interface PaymentViewMethodVMContract {

    /**
     * Holds the outcome of the latest delete call and starts false.
     */
    val methodDeleted: StateFlow<Boolean>

    fun delete(method: PaymentMethod)
}
