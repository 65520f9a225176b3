/*
 * Draws a three-dot loading indicator in which each dot pulses between full and two-thirds size
 * for as long as it is shown. BubbleLoader places three LoaderBubble dots at the left, center and
 * right of a Box. Each dot gets the same duration but a later start offset, so the pulse moves
 * across them as a wave. DefaultBubbleLoader wraps this in a 56dp light grey circle.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

/**
 * Both the outer slot and the inner dot use this size, so scaling happens inside a fixed 10dp
 * layout box.
 */
private val bubbleSize = 10.dp

@Composable
fun BubbleLoader(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Start offsets of 200, 400 and 600 ms stagger the dots by 200 ms each against a 600 ms
        // half cycle.
        LoaderBubble(
            duration = 600,
            delay = 200,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 9.dp),
        )
        LoaderBubble(
            duration = 600,
            delay = 400,
            modifier = Modifier.align(Alignment.Center),
        )
        LoaderBubble(
            duration = 600,
            delay = 600,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 9.dp),
        )
    }
}

@Composable
fun DefaultBubbleLoader() {
    BubbleLoader(
        modifier = Modifier
            .size(56.dp)
            .background(
                color = colorResource(id = R.color.light_grey),
                shape = CircleShape,
            ),
    )
}

@Composable
fun LoaderBubble(
    duration: Int,
    delay: Int,
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.white),
) {
    val infiniteTransition = rememberInfiniteTransition(label = "infinite transition")
    // Reverse mode runs from 1.0 to 0.66 over duration ms and back again, so one full pulse takes
    // 2 × 600 = 1200 ms. The offset delays only the first start.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.66f,
        animationSpec = infiniteRepeatable(
            tween(duration),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(offsetMillis = delay),
        ),
        label = "scale",
    )

    Box(modifier = modifier.size(bubbleSize)) {
        // Scaling in graphicsLayer around the center shrinks only the drawn dot, so the layout and
        // neighboring dots do not move.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    transformOrigin = TransformOrigin.Center
                }
                .size(bubbleSize)
                .background(
                    color = color,
                    shape = CircleShape,
                ),
        )
    }
}
