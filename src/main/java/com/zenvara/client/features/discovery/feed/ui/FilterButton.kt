/*
 * Draws a pill-shaped toggle chip for a row of filters. The selection state is read through the
 * isSelected lambda each time the button composes. Colors animate between the two states, while
 * the border switches at once. Selected chips are black with white text and no border, and
 * unselected ones are transparent with black text and a light grey outline.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.ColorResources

@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    title: String,
    isSelected: () -> Boolean,
    onClick: () -> Unit
) {
    val containerColor by animateColorAsState(
        targetValue = when (isSelected()) {
            true -> colorResource(ColorResources.black)
            else -> colorResource(ColorResources.transparent)
        },
        label = ""
    )
    val textColor by animateColorAsState(
        targetValue = when (isSelected()) {
            true -> colorResource(ColorResources.white)
            else -> colorResource(ColorResources.black)
        },
        label = ""
    )

    // With a 32 dp height, a 16 dp corner radius makes the ends fully round. The outer 4 dp side
    // padding leaves 8 dp between neighbouring chips, and zero elevation keeps them flat when
    // pressed.
    Button(
        onClick,
        modifier = modifier
            .height(32.dp)
            .padding(horizontal = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = containerColor,
            contentColor = textColor
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        border = when (isSelected()) {
            true -> null
            else -> BorderStroke(1.dp, colorResource(ColorResources.light_grey))
        },
        contentPadding = PaddingValues(12.dp, 7.dp)
    ) {
        // The 32 dp height minus 7 dp of vertical content padding on each side leaves 18 dp, which
        // matches the 18 sp line height at default font scale.
        Text(
            title,
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.W500,
            lineHeight = 18.sp
        )
    }
}
