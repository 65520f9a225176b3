/*
 * Draws a small ring-shaped progress indicator for a progress value on a 0–100 scale. A grey ring
 * is the track, and a gradient arc on top sweeps clockwise from near the top. The arc grows by 3.6
 * degrees for each progress point. The preview functions render the same bar at fixed progress
 * steps.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.R

@Composable
fun CircularRewardProgressBar(
    progress: Int,
    modifier: Modifier = Modifier,
) {

    val barColor = colorResource(R.color.light_grey_c2)
    val brush = Brush.linearGradient(
        colors = listOf(colorResource(R.color.reward_earned_1), colorResource(R.color.reward_earned_2)),
    )

    val boxSize = 24.dp
    val strokeWidth = 4.dp
    // Only the upper bound is coerced, so 45 gives 162 degrees, while 150 becomes 100 and gives a
    // full 360.
    val angle = 3.6f * progress.coerceAtMost(100)

    Canvas(
        modifier = modifier.size(boxSize)
    ) {
        // Background circle
        drawCircle(
            color = barColor,
            radius = 10.dp.toPx(),
            style = Stroke(width = 4.dp.toPx()),
        )

        // Here 24dp minus 4dp gives 20dp, and the arc is inset by half the stroke (2dp). Its
        // centreline therefore lies on a 10dp radius, matching the grey ring, and the 4dp stroke
        // stays inside the 24dp canvas.
        val arcSize = boxSize - strokeWidth

        // Progress arc, rotated around the center so that it starts at the top
        rotate(degrees = -90f) {
            // After the -90 rotation, angle 0 points to twelve o'clock, so the sweep begins 5
            // degrees clockwise past the top. The round caps reach half a stroke width beyond each
            // end of the arc.
            drawArc(
                brush = brush,
                startAngle = 5f,
                sweepAngle = angle,
                useCenter = false,
                topLeft = Offset(
                    (strokeWidth / 2).toPx(),
                    (strokeWidth / 2).toPx()
                ),
                size = Size(
                    arcSize.toPx(),
                    arcSize.toPx(),
                ),
                style = Stroke(
                    width = strokeWidth.toPx(),
                    miter = 0f,
                    cap = StrokeCap.Round,
                ),
            )
        }
    }
}

/**
 * The previews step progress by 15 from 15 to 90, then add 100 for the full ring.
 */
@Preview
@Composable
fun CircularRewardProgressBarPreview15() {
    CircularRewardProgressBar(progress = 15)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview30() {
    CircularRewardProgressBar(progress = 30)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview45() {
    CircularRewardProgressBar(progress = 45)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview60() {
    CircularRewardProgressBar(progress = 60)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview75() {
    CircularRewardProgressBar(progress = 75)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview90() {
    CircularRewardProgressBar(progress = 90)
}

@Preview
@Composable
fun CircularRewardProgressBarPreview100() {
    CircularRewardProgressBar(progress = 100)
}
