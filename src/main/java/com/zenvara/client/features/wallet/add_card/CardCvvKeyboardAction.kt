/*
 * Keyboard-action handler for the CVV field that ignores the action scope and only runs the
 * supplied onNext callback.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.foundation.text.KeyboardActionScope

// Lambda class for WalletAddCardFragment.CardCVV
internal class CardCvvKeyboardAction(
    private val onNext: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onNext()
    }
}
