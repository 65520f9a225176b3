/*
 * On the ZIP field's Done action, clears focus, hides the software keyboard if a controller is
 * present, then asks the view model to add the card.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class CardZipDoneAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val fragment: WalletAddCardFragment
): (KeyboardActionScope) -> Unit {

    override operator fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        keyboardController?.hide()
        fragment.paymentVM.addCard()
    }
}
