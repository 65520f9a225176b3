/*
 * Declares what an add-card view model exposes: screen state, a card-added flag and an error
 * stream.
 */
package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PaymentAddCardVMContract {
    val uiState: StateFlow<CardAddUIState>
    val isPaymentCardAdded: StateFlow<Boolean>
    /**
     * Typed as a plain Flow, so callers get no current value to read.
     */
    val addMethodError: Flow<String?>
    fun errorConsumed()
}
