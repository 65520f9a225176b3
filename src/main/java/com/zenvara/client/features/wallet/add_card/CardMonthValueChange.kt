/*
 * Text-change handler for the month field that stores the full TextFieldValue, selection included,
 * in local state.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

// Lambda class for WalletAddCardFragment.CardMonth
internal class CardMonthValueChange(
    private val state: CardAddUIState,
    private val onCardMonthChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Written on every call, so selection-only changes still update the field.
        textFieldValueState.value = value

        // The callback fires only when the text differs: state "0" and new text "05" forwards
        // "05", while a cursor move does not.
        if (state.cardMonth != value.text) {
            onCardMonthChange(value.text)
        }
    }
}
