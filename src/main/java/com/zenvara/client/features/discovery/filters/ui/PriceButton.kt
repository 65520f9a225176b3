/*
 * Renders a fixed-width, pill-shaped price option whose text and background colors animate between
 * two looks. When selected it shows white text on black; otherwise it shows black text on a
 * transparent background with a light grey outline. Tapping only calls onClick, and the selection
 * comes from the caller.
 */
package com.zenvara.client.features.discovery.filters.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

@Composable
fun PriceButton(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // animateColorAsState moves from the current color to the new target over time each time
    // isSelected flips.
    val textColor by animateColorAsState(
        targetValue =
            if (isSelected) {
                colorResource(R.color.white)
            } else {
                colorResource(R.color.black)
            },
    )

    val background by animateColorAsState(
        targetValue =
            if (isSelected) {
                colorResource(R.color.black)
            } else {
                colorResource(R.color.transparent)
            },
    )

    Button(
        onClick = onClick,
        modifier = modifier.width(72.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = background, contentColor = textColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
        shape = RoundedCornerShape(28.dp),
        border = if (!isSelected) BorderStroke(1.dp, colorResource(R.color.light_grey)) else null,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
