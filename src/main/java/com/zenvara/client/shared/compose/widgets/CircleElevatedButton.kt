/*
 * Draws a circular, shadowed image button: a circular Surface with elevation wraps an Image on a
 * white circular background, and the Image runs onClick through clickableSingle.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.ColorResources

/**
 * Used both as the Surface shadow depth and as the Image's inner padding, so changing it moves the
 * shadow and the icon inset together.
 */
private const val ELEVATION = 8
/**
 * Outer margin around the Surface, in dp.
 */
private const val PADDING = 16

@Composable
fun CircleElevatedButton(
    painter: Painter,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .padding(PADDING.dp),
        shape = CircleShape,
        border = null,
        elevation = ELEVATION.dp,
        content = {
            Image(
                painter = painter,
                modifier = Modifier
                    .background(color = colorResource(id = ColorResources.white), shape = CircleShape)
                    .clip(shape = CircleShape)
                    .clickableSingle(onClick = onClick)
                    .padding(ELEVATION.dp),
                contentDescription = null
            )
        }
    )
}
