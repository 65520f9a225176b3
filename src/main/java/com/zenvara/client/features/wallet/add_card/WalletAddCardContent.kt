/*
 * Draws the add-card screen as a full-screen box inset from the status and navigation bars. A
 * collapsing toolbar is pinned to the top, and the fragment's bottom content sits below it. Both
 * read the same two states collected from the fragment's paymentVM: the card UI state and the
 * loading flag. The toolbar's back icon does not navigate itself; it sends OnBackPressed to the
 * view model, which decides what happens.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.widgets.CollapsingToolbar

internal class WalletAddCardContent(
    private val fragment: WalletAddCardFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        ) {
            // Collection is lifecycle-aware and stops while the lifecycle is below STARTED, so a
            // hidden screen does not keep consuming updates.
            val cardUiState = fragment.paymentVM.uiState.collectAsStateWithLifecycle()
            val isLoading = fragment.paymentVM.isLoading.collectAsStateWithLifecycle()

            // The toolbar content receives the State objects themselves, while BottomContentUI
            // below receives their current values.
            CollapsingToolbar(
                modifier = Modifier.align(Alignment.Companion.TopCenter),
                title = stringResource(StringResources2.payment__add_card),
                iconId = DrawableResources.ic_back,
                onIconClick = {
                    fragment.paymentVM.onEvent(CardAddUIEvent.OnBackPressed)
                },
                content = {
                    WalletAddCardToolbarContent(cardUiState, isLoading)
                },
            )
            // with(fragment) makes the fragment the receiver, which is what allows BottomContentUI
            // to be called here.
            with(fragment) {
                BottomContentUI(cardUiState.value, isLoading.value)
            }
        }
    }
}
