/*
 * Measures the text with no width limit at its largest size, then shrinks it with a graphics layer
 * until it fits. The scale is never below the min/max size ratio. The text is never laid out again
 * at a smaller size; only its drawing is scaled.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.constrainWidth

/**
 * Fits a single-line text, laid out at maxTextSize, into the available width by scaling it down,
 * no further than to minTextSize.
 */
fun Modifier.autoSizeTextStyleSingleLine(maxTextSize: TextUnit, minTextSize: TextUnit): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity))
        // Example: 200 px allowed and text 400 px wide at size 24, with a min of 12. The fit ratio
        // 0.5 equals the floor 0.5, so the scale is 0.5. At 500 px wide the fit ratio is 0.4, but
        // the floor keeps the scale at 0.5.
        val scale = if (constraints.hasBoundedWidth && placeable.width > constraints.maxWidth) {
            maxOf(minTextSize.value / maxTextSize.value, constraints.maxWidth.toFloat() / placeable.width)
        } else 1f
        // Reported width is the scaled width, held within the constraints. The height stays the
        // unscaled one.
        val width = constraints.constrainWidth((placeable.width * scale).toInt())
        layout(width, placeable.height) {
            placeable.placeWithLayer(0, 0) {
                scaleX = scale
                scaleY = scale
                // Scaling about the left edge at mid-height keeps the text at its start and
                // centred vertically in its box.
                transformOrigin = TransformOrigin(0f, 0.5f)
            }
        }
    }
