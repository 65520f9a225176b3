package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.wallet.add_card.models.CardAddUIState
import kotlinx.coroutines.CoroutineScope

// Effect for WalletAddCardFragment.CardMonth: moves on once the month is fully entered
internal suspend fun CoroutineScope.checkCardMonthComplete(
    state: CardAddUIState,
    onNext: () -> Unit,
) {
    // Only an exact length match advances; a partial month leaves focus here.
    if (state.cardMonth.length == state.monthLength) {
        onNext()
    }
}
