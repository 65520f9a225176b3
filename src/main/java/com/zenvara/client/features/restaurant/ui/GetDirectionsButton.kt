/*
 * Shows a stateless, elevated white button with black content and the localized "get directions"
 * label, passing taps straight to onClick.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.R

@Composable
fun GetDirectionsButton(
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(id = R.color.white),
            contentColor = colorResource(id = R.color.black)
        ),
        contentPadding = PaddingValues(
            start = 8.dp,
            end = 16.dp,
            top = 8.dp,
            bottom = 8.dp,
        )
    ) {
        Text(
            text = stringResource(R.string.get_directions),
            style = MaterialTheme.typography.button,
            fontSize = 18.sp
        )
    }
}

@Preview
@Composable
private fun GetDirectionsButtonPreview(){
    GetDirectionsButton(onClick = {})
}
