package com.zenvara.client.features.wallet.add_card

import app.input.a_2
import app.input.b_2
import app.input.d_2

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState

class CardZipKeyHandler(
    private val state: CardAddUIState,
    private val fragment: WalletAddCardFragment
): (b_2) -> Boolean {

    // A matching key on an empty ZIP field moves focus back to the CVV field
    override operator fun invoke(event: b_2): Boolean =
        event.f().run {
            // The event is consumed, returning true, only when both conditions hold. A non-empty
            // ZIP lets the key through.
            if (
                a_2.o(d_2.a(this), a_2.b.b())
                && state.cardZip.isEmpty()
            ) {
                fragment.paymentVM.setCVVFocus()
                true
            } else false
        }
}
