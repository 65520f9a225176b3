/*
 * Renders content that can be shifted left to expose a fixed-width remove action aligned to its
 * end edge. Horizontal drags change a small local offset and call RevealCallbacks to expand or
 * collapse. The caller's isRevealed drives an animated offset toward the open or closed position,
 * and the two offsets are summed before layout.
 */
package com.zenvara.client.core.ui.reveal

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zenvara.client.core.ext.toPxFloat
import kotlin.math.roundToInt

/**
 * Width of the remove action, and also how far the content can slide left.
 */
private val removeWidth = 116.dp

@Composable
fun RevealableItem(
    modifier: Modifier = Modifier,
    isRevealed: Boolean,
    listener: RevealCallbacks,
    content: @Composable () -> Unit
) {

    // The same width in pixels, used for drag clamping, snapping and the revealed target.
    val removeWidthPx = removeWidth.toPxFloat()

    var offsetX by remember { mutableStateOf(0f) }
    // Begins already moving toward the opposite state, so the transition runs from the first
    // composition.
    val transitionState = remember {
        MutableTransitionState(isRevealed).apply {
            targetState = !isRevealed
        }
    }
    val transition = updateTransition(transitionState, label = "offsetTransition")
    // The target lambda ignores its state argument and reads isRevealed, so each state maps to
    // -removeWidthPx when revealed and 0 otherwise.
    val offsetTransition by transition.animateFloat(
        { tween() },
        targetValueByState = {
            when (isRevealed) {
                true -> -removeWidthPx
                else -> 0f
            }
        },
        label = "offsetTransition"
    )

    Box(
        modifier = modifier
        .offset {
            // Snap to fully revealed or fully closed when within 5px of either end
            val x = offsetX + offsetTransition
            // With removeWidthPx 300, x -297 gives 3, under 5, so it becomes -300; x -4 becomes 0.
            val x1 = if ((x) + removeWidthPx < 5) {
                -removeWidthPx
            } else {
                if (x >= -5) {
                    0f
                } else {
                    x
                }
            }
            IntOffset(x1.roundToInt(), 0)
        }
        .pointerInput(Unit) {
            detectHorizontalDragGestures { change, dragAmount ->
                val original = Offset(offsetX, 0f)
                val summed = original + Offset(x = dragAmount, y = 0f)
                val newValue = Offset(
                    x = summed.x.coerceIn(-removeWidthPx, 0f),
                    y = summed.y
                )
                // Only values strictly between -5 and 0 are stored and consumed; at or past either
                // bound a callback fires and offsetX keeps its last value, so the callbacks can
                // repeat on every drag event.
                when {
                    newValue.x >= 0f -> {
                        listener.onCollapse()
                    }
                    newValue.x <= -5f -> {
                        listener.onExpand()
                    }
                    else -> {
                        change.consume()
                        offsetX = newValue.x
                    }
                }
            }
        }
        .height(IntrinsicSize.Min)
    ) {
        // Placed before content so the content is drawn on top of it.
        Remove(
            Modifier.align(Alignment.CenterEnd), removeWidth,
            onClick = {
                listener.onRemove()
            }
        )
        content()
    }
}
