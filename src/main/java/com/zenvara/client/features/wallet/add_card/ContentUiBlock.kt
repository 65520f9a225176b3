/*
 * Acts as a composable lambda that reads two observed states and renders the fragment's ContentUI
 * from them.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class ContentUiBlock(
    private val fragment: WalletAddCardFragment,
    private val state: State<Any?>,
    private val isLoading: State<Any?>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Both casts throw if a state holds a value of another type.
        val uiState = state.value as WalletAddCardFragment.UiState
        val loading = isLoading.value as Boolean
        fragment.ContentUI(uiState, loading, composer, 512)
    }
}
