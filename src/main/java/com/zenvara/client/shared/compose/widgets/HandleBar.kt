/*
 * Draws a small pill-shaped bar, a 44 by 4 dp Spacer with a rounded background in the given color,
 * light grey by default.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HandleBar(
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
) {
    // The 2.dp corner radius is half the 4.dp height, so both ends are full semicircles.
    Spacer(
        modifier = modifier
            .width(44.dp)
            .height(4.dp)
            .background(color, RoundedCornerShape(2.dp)),
    )
}
