package com.zenvara.client.features.wallet.add_card

import kotlinx.coroutines.flow.c_2
import kotlinx.coroutines.flow.r_2

interface PaymentAddCardVMContract {
    val uiState: r_2<PaymentAddCardUiState>
    val isPaymentCardAdded: r_2<Boolean>
    val addMethodError: c_2<String?>
    fun errorConsumed()
}
