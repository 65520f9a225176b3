package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState
import kotlinx.coroutines.CoroutineScope

// Effect for WalletAddCardFragment.CardCVV: moves on once the CVV is fully entered
internal suspend fun CoroutineScope.checkCardCvvComplete(
    state: CardAddUIState,
    onNext: () -> Unit,
) {
    // Only an exact length match advances; a shorter CVV leaves focus here.
    if (state.cardCVV.length == state.cvvLength) {
        onNext()
    }
}
