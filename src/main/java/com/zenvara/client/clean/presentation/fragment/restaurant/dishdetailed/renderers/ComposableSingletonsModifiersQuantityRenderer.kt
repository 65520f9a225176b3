/*
 * Keeps two composable lambdas in a singleton object, each drawing nothing but UnavailableBadge
 * and created only once.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import androidx.compose.runtime.Composable

internal object ComposableSingletonsModifiersQuantityRenderer {
    internal val lambda1: @Composable () -> Unit = { UnavailableBadge() }

    internal val lambda2: @Composable () -> Unit = { UnavailableBadge() }
}
