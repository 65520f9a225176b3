/*
 * Defines the composable content shown inside an AnimatedVisibility scope. It fills the available
 * space and centres a loader on a translucent grey circle.
 * ComposableSingletonsRewardOnboardingInfoWindow exposes this value as lambda_1.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.shared.compose.widgets.BubbleLoader

// Full-size overlay with a centered loader
@Suppress("ktlint:standard:property-naming")
internal val RewardOnboardingInfoWindowLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The background is applied after width and height, so the circle is drawn at the full
        // 56dp square behind the loader.
        BubbleLoader(
            modifier =
                Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .background(colorResource(R.color.grey_transparent_30), CircleShape),
        )
    }
}
