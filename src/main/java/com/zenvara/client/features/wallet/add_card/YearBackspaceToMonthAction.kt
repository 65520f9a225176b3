/*
 * Key handler for the year field: Backspace on an empty year asks the payment view model to focus
 * the month field. It also sets blackSlashColorState to false and returns true to consume the
 * event.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

// Lambda class for WalletAddCardFragment.CardInfoBlock: an empty year field hands focus back to the month
internal class YearBackspaceToMonthAction(
    private val state: CardAddUIState,
    private val fragment: WalletAddCardFragment,
    private val blackSlashColorState: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return if (
            event.key == Key.Backspace
        ) {
            if (state.cardYear.isEmpty()) {
                fragment.paymentVM.setMonthFocus()

                // This undoes the true set by CardYearChangeAction when the year was typed.
                blackSlashColorState.value = false
                true
            } else {
                // With year text present, false lets the field delete a character normally.
                false
            }
        } else {
            // Keys other than Backspace are always left unhandled.
            false
        }
    }
}
