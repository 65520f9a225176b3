/*
 * Suspend callback that calls onNext once the card year holds exactly two characters, such as
 * "27"; one character does nothing.
 */
package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

import kotlinx.coroutines.CoroutineScope

class CardYearCompleteCheck(
    private val state: CardAddUIState,
    private val onNext: () -> Unit
): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (state.cardYear.length == 2) {
            onNext()
        }
    }
}
