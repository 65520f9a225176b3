/*
 * Key handler for the CVV field that treats Backspace on an empty CVV as a request to go back. It
 * asks the payment view model to focus the year field and returns true so the event counts as
 * consumed.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

// Lambda class for WalletAddCardFragment.CardInfoBlock: an empty CVV field hands focus back to the year
internal class CvvBackspaceToYearAction(
    private val state: CardAddUIState,
    private val fragment: WalletAddCardFragment,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return if (
            event.key == Key.Backspace
        ) {
            if (state.cardCVV.isEmpty()) {
                fragment.paymentVM.setYearFocus()
                true
            } else {
                // With CVV text present, false lets the text field handle Backspace and delete a
                // character.
                false
            }
        } else {
            // Keys other than Backspace are always left unhandled.
            false
        }
    }
}
