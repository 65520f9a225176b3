package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardZipKeyHandler(
    private val state: CardAddUIState,
    private val fragment: WalletAddCardFragment
): (KeyEvent) -> Boolean {

    // A matching key on an empty ZIP field moves focus back to the CVV field
    override operator fun invoke(event: KeyEvent): Boolean =
        event.run {
            // The event is consumed, returning true, only when both conditions hold. A non-empty
            // ZIP lets the key through.
            if (
                key == Key.Backspace
                && state.cardZip.isEmpty()
            ) {
                fragment.paymentVM.setCVVFocus()
                true
            } else false
        }
}
