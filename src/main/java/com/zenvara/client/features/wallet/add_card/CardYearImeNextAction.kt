/*
 * Turns an IME Next keyboard action on the year field into a call to onNext and ignores the action
 * scope.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.foundation.text.KeyboardActionScope

class CardYearImeNextAction(
    private val onNext: () -> Unit
): (KeyboardActionScope) -> Unit {

    override operator fun invoke(scope: KeyboardActionScope) {
        onNext()
    }
}
