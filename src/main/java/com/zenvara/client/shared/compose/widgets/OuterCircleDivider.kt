/*
 * Draws a vertical strip of the given width that fills the parent's height, painted in a solid
 * color with a half-circle notch cut into each side. Two circles go into a single path, and the
 * strip is drawn only outside that path.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

@Composable
fun OuterCircleDivider(
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color = colorResource(R.color.light_grey_c)
) {
    Canvas(
        modifier = modifier
            .width(width)
            .fillMaxHeight()
    ) {
        // Circles centered just outside the left and right edges, cut out of the filled area
        val leftCenter = Offset(-1.dp.value, size.height / 2)
        // 1.dp.value is the plain number 1 and is not converted by screen density, so each center
        // sits one pixel beyond its edge.
        val rightCenter = Offset(size.width + 1.dp.value, size.height / 2)

        val path = Path().apply {
            // The radius is half the smaller side. For a 20 px wide, 100 px tall strip it is 10
            // px. The left notch then reaches x = 9 and the right notch starts at x = 11, so only
            // a 2 px band joins the two sides at mid-height.
            addOval(Rect(leftCenter, size.minDimension / 2))
            addOval(Rect(rightCenter, size.minDimension / 2))
        }
        // ClipOp.Difference keeps only what lies outside the path, so the filled rect shows
        // everywhere except inside the two circles.
        clipPath(path, clipOp = ClipOp.Difference) {
            drawRect(brush = SolidColor(color))
        }
    }
}
