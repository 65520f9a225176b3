/*
 * Supplies the app's Material theme: a light color set built from shared color values, plus the
 * app typography and shapes, applied around any composable content through AppTheme.
 */
package com.zenvara.client.shared.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Primary and secondary map onto the shared surface and highlight colors, and every on-color shown
 * is plain white.
 */
private val colors: Colors = lightColors(
    primary = surfaceColor,
    primaryVariant = backgroundColor,
    secondary = highlightColor,
    secondaryVariant = highlightColor,
    error = Color.White,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.White,
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = colors,
        typography = AppTypography.typography,
        shapes = shapes,
        content = content,
    )
}
