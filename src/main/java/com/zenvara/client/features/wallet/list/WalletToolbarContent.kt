/*
 * Draws the wallet screen as a collapsing toolbar whose close icon triggers the fragment's back
 * handling. Its body cross-fades between the fragment's content and a loader, driven by the view
 * model's loading flag. The flag is collected with lifecycle awareness inside the toolbar content.
 * The two visibility blocks use opposite conditions, so only one is targeted as visible, though
 * both may show briefly during a fade.
 */
package com.zenvara.client.features.wallet.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.R
import com.zenvara.client.shared.compose.widgets.CollapsingToolbar

internal class WalletToolbarContent(
    private val fragment: WalletFragment,
) {

    @Composable
    operator fun invoke() {
        // Status and navigation bar padding keeps the full-screen toolbar and its content clear of
        // the system bars.
        CollapsingToolbar(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            title = stringResource(R.string.wallet),
            iconId = R.drawable.ic_close,
            onIconClick = fragment::onBackPressed,
            content = {
                val isLoading = fragment.walletVM.isLoading.collectAsStateWithLifecycle()
                AnimatedVisibility(
                    visible = !isLoading.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    fragment.ContentUI()
                }
                AnimatedVisibility(
                    visible = isLoading.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    fragment.LoaderUI()
                }
            },
        )
    }

}
