package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenvara.client.shared.compose.widgets.ThreeBubbleLoader

// The bubble loader over a message, on the given background
@Composable
fun LoadingCompose(modifier: Modifier = Modifier, colorBg: Color, textColor: Color, message: String) {
    // The background is added after the caller's modifier, so it is drawn inside any padding that
    // modifier sets.
    Column(modifier = modifier.background(colorBg), horizontalAlignment = Alignment.CenterHorizontally) {
        // The 16 dp padding surrounds only the loader, spacing it from the column's edges and from
        // the text.
        ThreeBubbleLoader(Modifier.padding(16.dp))
        // Uses the theme's body2 style and overrides only its colour.
        Text(text = message, color = textColor, style = MaterialTheme.typography.body2)
    }
}
