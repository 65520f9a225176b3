/*
 * Holds one shared composable lambda that runs in an AnimatedVisibilityScope and draws a loader,
 * so each use takes the same instance instead of building a new lambda.
 */
package com.zenvara.client.features.discovery.filters.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.zenvara.client.R
import com.zenvara.client.shared.compose.widgets.ThreeBubbleLoader

internal object ComposableSingletonsFiltersWindowKt {
    // White three-bubble loader used as animated visibility content
    val loader: @Composable AnimatedVisibilityScope.() -> Unit = {
        ThreeBubbleLoader(color = colorResource(R.color.white))
    }
}
