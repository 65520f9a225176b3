package com.zenvara.client.features.wallet.method_info

import com.zenvara.client.core.models.payment.PaymentMethod

import kotlinx.coroutines.flow.SharedFlow

interface PaymentViewMethodVMContract {

    /**
     * Emits the outcome of each delete call and replays the latest; nothing before the first.
     */
    val methodDeleted: SharedFlow<Boolean>

    fun delete(method: PaymentMethod)
}
