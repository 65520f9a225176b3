/*
 * Keeps two composable lambdas as vals on a single object, so callers reuse the same instances.
 * One is for an AnimatedVisibility scope and one for a row scope.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRewardOnboardingInfoWindow {
    @Suppress("ktlint:standard:property-naming")
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
        RewardOnboardingInfoWindowLambda1

    @Suppress("ktlint:standard:property-naming")
    val lambda_2: @Composable RowScope.() -> Unit =
        RewardOnboardingInfoWindowLambda2
}
