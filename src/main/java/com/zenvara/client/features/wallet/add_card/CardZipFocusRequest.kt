/*
 * Focuses the ZIP field when the UI state's requestCardZipFocus flag is set.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.focus.FocusRequester

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardZipFocusRequest(
    private val state: CardAddUIState,
    private val focusRequester: FocusRequester,
    private val fragment: WalletAddCardFragment
): () -> Unit {

    override operator fun invoke() {
        if (state.requestCardZipFocus) {
            focusRequester.requestFocus()
            // Clearing the request through the view model keeps a later call from refocusing the
            // ZIP field.
            fragment.paymentVM.resetFocusRequest()
        }
    }
}
