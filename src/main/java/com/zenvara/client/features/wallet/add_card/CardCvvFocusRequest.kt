/*
 * Focus callback for the CVV field that requests focus only while the UI state carries the CVV
 * focus flag. It then tells the payment view model to clear that request.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.ui.focus.FocusRequester
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

// Lambda class for WalletAddCardFragment.CardCVV
internal class CardCvvFocusRequest(
    private val state: CardAddUIState,
    private val focusRequester: FocusRequester,
    private val fragment: WalletAddCardFragment,
) : () -> Unit {
    override fun invoke() {
        if (state.requestCardCVVFocus) {
            focusRequester.requestFocus()
            // Clearing the request right after focusing stops later invocations from pulling focus
            // back while the flag is still set.
            fragment.paymentVM.resetFocusRequest()
        }
    }
}
