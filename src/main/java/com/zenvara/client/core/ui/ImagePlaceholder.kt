/*
 * Fills the given width and height with a light grey rectangle with 8 dp rounded corners, in place
 * of an image. The caller's modifier comes first in the chain, so any padding it adds lies outside
 * the grey area.
 */
package com.zenvara.client.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ImagePlaceholder(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp
) {
    Box(
        modifier = modifier
            .size(width = width, height = height)
            .background(
                color = colorResource(R.color.light_grey_c),
                shape = RoundedCornerShape(8.dp)
            )
    )
}
