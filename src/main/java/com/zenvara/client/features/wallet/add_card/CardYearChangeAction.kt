/*
 * Year text-change handler that sets blackSlashColorState to true and then passes the new year
 * text on to the callback; YearBackspaceToMonthAction sets it back to false.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState

// Lambda class for WalletAddCardFragment.CardInfoBlock
internal class CardYearChangeAction(
    private val onCardYearChange: (String) -> Unit,
    private val blackSlashColorState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        blackSlashColorState.value = true
        onCardYearChange(value)
    }
}
