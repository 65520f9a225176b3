/*
 * Handles edits to the card number field by always storing the full TextFieldValue, with its
 * cursor and selection, in local state.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardNumberTextFieldChange(
    private val state: CardAddUIState,
    private val onCardNumberChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>
): (TextFieldValue) -> Unit {

    override operator fun invoke(value: TextFieldValue) {
        textFieldValueState.value = value
        // Cursor or selection moves keep the same text, so they update the field without calling
        // onCardNumberChange.
        if (state.cardNumber != value.text) {
            onCardNumberChange(value.text)
        }
    }
}
