/*
 * Click handler that hides the soft keyboard, when a controller is available, and then asks the
 * fragment's payment view model to add the card.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.platform.SoftwareKeyboardController

// Lambda class for WalletAddCardFragment.BottomContentUI
internal class AddCardAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val fragment: WalletAddCardFragment,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        fragment.paymentVM.addCard()
    }
}
