/*
 * Key handler for the month field that treats Backspace on an empty month as a request to go back.
 * It asks the payment view model to focus the card number field and returns true to consume the
 * event.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

// Lambda class for WalletAddCardFragment.CardInfoBlock: an empty month field hands focus back to the card number
internal class MonthBackspaceToCardNumberAction(
    private val state: CardAddUIState,
    private val fragment: WalletAddCardFragment,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return if (
            event.key == Key.Backspace
        ) {
            if (state.cardMonth.isEmpty()) {
                fragment.paymentVM.setCardNumberFocus()
                true
            } else {
                // With month text present, false lets the field delete a character normally.
                false
            }
        } else {
            // Keys other than Backspace are always left unhandled.
            false
        }
    }
}
