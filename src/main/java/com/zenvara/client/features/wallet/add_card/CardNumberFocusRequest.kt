/*
 * Moves focus to the card number field when the UI state's requestCardNumberFocus flag is set, and
 * calls freeFocus otherwise; it leaves the flag as it is.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.focus.FocusRequester

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardNumberFocusRequest(
    private val state: CardAddUIState,
    private val focusRequester: FocusRequester
): () -> Unit {

    override operator fun invoke() {
        if (state.requestCardNumberFocus) {
            focusRequester.requestFocus()
        } else {
            focusRequester.freeFocus()
        }
    }
}
