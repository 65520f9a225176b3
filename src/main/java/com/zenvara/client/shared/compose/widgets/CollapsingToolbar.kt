/*
 * Wraps a collapsing-toolbar scaffold. Its toolbar shows a tappable icon and a large title that
 * shrinks and slides as the toolbar collapses. Its body puts a fading shadow strip above the
 * caller's content. The toolbar and the body each derive an inverted collapse progress from the
 * same scaffold state, and that one value drives the animated scale, the offset and the shadow
 * alpha.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.modifiers.clickableSingle
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * Callers may pass their own scaffold state to observe or drive the collapse; otherwise one is
 * remembered here and shared by both blocks.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    title: String,
    iconId: Int,
    onIconClick: () -> Unit,
    state: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(),
    content: @Composable () -> Unit
) = CollapsingToolbarScaffold(
    modifier = modifier.fillMaxSize(),
    state = state,
    scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
    toolbar = {
        // 0 when fully expanded, 1 when fully collapsed
        val progress by remember { derivedStateOf { 1 - state.toolbarState.progress } }
        val textSize by animateFloatAsState(
            targetValue = (1F - progress * 0.39F),
            label = "textSize"
        )
        val padding by animateIntOffsetAsState(
            IntOffset(
                (20 + 44 * progress).dp.toPxInt(),
                (58 - 42 * progress).dp.toPxInt()
            ),
            label = "offset"
        )
        Box(
            modifier = Modifier.fillMaxWidth().height(98.dp).pin()
        ) {
            // Title shrinks and moves next to the icon as the toolbar collapses
            Text(
                text = title,
                style = MaterialTheme.typography.h6.copy(
                    textMotion = TextMotion.Animated
                ),
                fontSize = 28.sp,
                modifier = Modifier
                    .graphicsLayer {
                        // Scale runs from 1 when expanded to 1 - 0.39 = 0.61 when collapsed, so
                        // the 28 sp title looks about 17 sp. A graphics layer scales only the
                        // drawing, not the measured size.
                        scaleX = textSize
                        scaleY = textSize
                        // Scaling about the centre shrinks the text towards its middle. Meanwhile
                        // the offset animation moves it from (20 dp, 58 dp) when expanded to (64
                        // dp, 16 dp) when collapsed.
                        transformOrigin = TransformOrigin.Center
                    }
                    .road(Alignment.TopStart, Alignment.BottomStart)
                    .offset { padding },
            )
        }

        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickableSingle(onClick = onIconClick)
                .padding(16.dp),
        )
    }
) {
    // This is recomputed from the shared state because the toolbar's value is local to that block.
    // For example, a toolbar 40% collapsed gives 0.4, which is above the 0.3 threshold, so the
    // shadow fades in.
    val progress by remember { derivedStateOf { 1 - state.toolbarState.progress } }
    // Shadow under the toolbar is shown only once it is mostly collapsed
    val alpha by animateFloatAsState(
        targetValue = if (progress > 0.3) 1F else 0F,
        label = "alpha"
    )
    // A 10 dp gradient runs from grey_transparent_17 at the top down to transparent. Its alpha is
    // set in the graphics layer and animates between 0 and 1.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .graphicsLayer { this.alpha = alpha }
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.grey_transparent_17),
                        colorResource(R.color.transparent),
                    )
                ),
            )
    )
    // The caller's content is emitted after the shadow strip, so it comes second in the scaffold
    // body.
    content()
}
