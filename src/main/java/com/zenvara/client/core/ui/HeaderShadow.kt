/*
 * Draws a 10 dp full-width shadow under a header. It is a vertical gradient from a
 * semi-transparent grey at the top to transparent at the bottom, and it fades in and out as the
 * visible lambda changes.
 */
package com.zenvara.client.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun HeaderShadow(
    visible: () -> Boolean
) {
    // The lambda is read when this function recomposes. AnimatedVisibility keeps the shadow
    // composed until its fade-out has finished.
    AnimatedVisibility(
        visible = visible(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.grey_transparent_17),
                            colorResource(R.color.transparent)
                        )
                    )
                )
        )
    }
}
