/*
 * Holds one reusable composable lambda for animated-visibility content that fills the available
 * space and centers a DefaultBubbleLoader; keeping it in an object field lets callers pass the
 * same lambda instance instead of building a new one each time.
 */
package com.zenvara.client.features.wallet.method_info

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenvara.client.shared.compose.widgets.DefaultBubbleLoader

internal object ComposableSingletonsWalletViewMethodFragmentKt {
    // AnimatedVisibility content: a full-size box with a centered bubble loader
    internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = {
                DefaultBubbleLoader()
            })
    }
}
