/*
 * Draws the app's main call-to-action button on Material's Button, with colours read from the
 * app's colour resources: primary with white content when enabled, light and mid grey when
 * disabled. The content slot switches between the loader and the label text.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

/**
 * The app's filled primary button. While isLoading is true it shows the bubble loader in place
 * of its label; enabled alone decides whether it takes clicks.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    shape: Shape = MaterialTheme.shapes.medium,
) {
    // isLoading is not passed to Button, so the enabled state and colours stay as the caller set
    // them while the loader shows.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary),
            contentColor = colorResource(R.color.white),
            disabledBackgroundColor = colorResource(R.color.light_grey),
            disabledContentColor = colorResource(R.color.mid_grey),
        ),
    ) {
        if (isLoading) {
            BubbleLoader(modifier = Modifier.size(40.dp, 20.dp))
        } else {
            Text(text = text)
        }
    }
}
