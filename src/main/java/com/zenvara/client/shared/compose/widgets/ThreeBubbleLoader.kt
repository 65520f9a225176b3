/*
 * Draws three LoaderBubble composables in a fixed 56dp box, placed at the start, center and end,
 * all tinted with one color that defaults to a grey resource.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources

@Composable
fun ThreeBubbleLoader(
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = ColorResources.grey_b),
) {
    Box(modifier = modifier.size(56.dp)) {
        // Each bubble gets 600 as its first argument and 200 * i as its second, so the second
        // argument runs 200, 400, 600 from left to right.
        for (i in 1..3) {
            LoaderBubble(
                600,
                200 * i,
                modifier = when(i) {
                    // The 9dp insets pull the outer bubbles in from the box edges; the else branch
                    // is unreachable because i only spans 1 to 3.
                    1 -> Modifier.align(Alignment.CenterStart).padding(start = 9.dp)
                    2 -> Modifier.align(Alignment.Center)
                    3 -> Modifier.align(Alignment.CenterEnd).padding(end = 9.dp)
                    else -> Modifier
                },
                color = color
            )
        }
    }
}
