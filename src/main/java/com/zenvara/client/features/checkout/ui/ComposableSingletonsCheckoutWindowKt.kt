package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** Shared content of the checkout window's loading overlay. */
object ComposableSingletonsCheckoutWindowKt {

    /**
     * Runs only while the enclosing AnimatedVisibility shows its content.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Loader()
    }
}
