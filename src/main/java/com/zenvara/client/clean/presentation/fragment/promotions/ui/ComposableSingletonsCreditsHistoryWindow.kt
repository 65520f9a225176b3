/*
 * Holds composable lambdas for the credits history window, each stored once in a field of this
 * object. The loader lambda runs inside an animated-visibility block. The others run as lazy-list
 * items and show a skeleton placeholder, a no-results message or a blank spacer.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenvara.client.shared.compose.widgets.FullScreenLoader

// Composable lambdas shared by the credits history window
object ComposableSingletonsCreditsHistoryWindow {
    /**
     * Its receiver is AnimatedVisibilityScope, so it fits only where that scope is supplied. The
     * other four lambdas need LazyItemScope instead.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        FullScreenLoader()
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        CreditsHistorySkeleton()
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        CreditsNoResults()
    }

    /**
     * Builds a Spacer with Modifier.i at 16.dp; lambda_5 is the same apart from its 44.dp value.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.i(16.dp)
        )
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.i(44.dp)
        )
    }
}
