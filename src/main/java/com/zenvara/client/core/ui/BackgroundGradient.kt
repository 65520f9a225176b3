/*
 * Draws a full-width strip of the given height that fades from transparent at its top to nearly
 * opaque white at its bottom. The strip fades in and out as isVisible changes.
 */
package com.zenvara.client.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.zenvara.client.core.modifiers.notClickable

@Composable
fun BackgroundGradient(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    height: Dp
) {
    // isVisible is read when this function recomposes. When it turns false, AnimatedVisibility
    // keeps the strip on screen until the fade-out ends.
    AnimatedVisibility(
        visible = isVisible(),
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Spacer(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.transparent),
                            colorResource(R.color.white).copy(alpha = 0.95f),
                        )
                    )
                )
                .fillMaxWidth()
                .height(height)
                .notClickable()
        )
    }
}
