package com.zenvara.client.features.wallet.add_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PaymentAddCardVMContract {
    val uiState: StateFlow<PaymentAddCardUiState>
    val isPaymentCardAdded: StateFlow<Boolean>
    val addMethodError: Flow<String?>
    fun errorConsumed()
}
