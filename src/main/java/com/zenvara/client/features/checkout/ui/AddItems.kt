/*
 * Renders a flat, outlined-style button that calls addItems on the given OrderListener through a
 * method reference when clicked. The caller's modifier comes first and the fixed padding is
 * chained after it. The caller's settings therefore apply outside the 20dp start inset and the
 * 16dp top and bottom insets.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

@Composable
fun AddItems(modifier: Modifier = Modifier, listener: OrderListener) {
    // Elevation is set to zero and the outlined colours give a white background and black content.
    // A 1dp light grey border completes the outlined look.
    Button(
        onClick = listener::addItems,
        modifier = modifier
            .padding(start = 20.dp)
            .padding(vertical = 16.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, colorResource(R.color.light_grey)),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.black)
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // The label comes from a string resource and uses the theme's button text style.
        Text(
            text = stringResource(id = R.string.card_press_add_items),
            style = MaterialTheme.typography.button
        )
    }
}
