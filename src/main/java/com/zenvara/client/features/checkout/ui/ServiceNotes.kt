/*
 * Shows a notes string as grey caption text with fixed padding.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources

/**
 * No modifier parameter exists, so callers cannot change the 20 dp horizontal and 8 dp vertical
 * padding.
 */
@Composable
fun ServiceNotes(notes: String) {
    // An empty notes string still takes up the padding.
    Text(
        text = notes,
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 8.dp
        ),
        style = MaterialTheme.typography.caption,
        lineHeight = 18.sp,
        color = colorResource(ColorResources.grey)
    )
}
