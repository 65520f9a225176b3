/*
 * Turns an IME Next keyboard action into a call to onNext and ignores the action scope.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.foundation.text.KeyboardActionScope

class CardTextFieldImeNextAction(
    private val onNext: () -> Unit
): (KeyboardActionScope) -> Unit {

    override operator fun invoke(scope: KeyboardActionScope) {
        onNext()
    }
}
