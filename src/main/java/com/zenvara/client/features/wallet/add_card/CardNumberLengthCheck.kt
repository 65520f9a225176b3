/*
 * Suspend callback that passes the current card number to onCardNumberChange once its length
 * equals cardNumberLength in the UI state; the scope argument is unused.
 */
package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

import kotlinx.coroutines.CoroutineScope

class CardNumberLengthCheck(
    private val state: CardAddUIState,
    private val onCardNumberChange: (String) -> Unit
): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The match must be exact: 15 characters when 16 are expected triggers nothing.
        if (state.cardNumber.length == state.cardNumberLength) {
            onCardNumberChange(state.cardNumber)
        }
    }
}
