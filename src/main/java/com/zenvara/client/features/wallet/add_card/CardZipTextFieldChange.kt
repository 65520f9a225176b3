/*
 * Handles edits to the ZIP field by always storing the full TextFieldValue in local state.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardZipTextFieldChange(
    private val state: CardAddUIState,
    private val onCardZipChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>
): (TextFieldValue) -> Unit {

    override operator fun invoke(value: TextFieldValue) {
        textFieldValueState.value = value
        // onCardZipChange is called only when the text differs from the ZIP held in state, so
        // cursor-only changes are not forwarded.
        if (state.cardZip != value.text) {
            onCardZipChange(value.text)
        }
    }
}
