/*
 * Draws a full-screen loading overlay: a 70%-transparent white layer with notClickable applied
 * over the whole area. At its centre sits a 56dp white circular Surface with 6dp elevation, and
 * the three-bubble animation is placed inside it. The preview renders the overlay for the design
 * tools.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.shared.compose.widgets.ThreeBubbleLoader

@Composable
fun Loader() {
    // fillMaxSize makes the overlay cover all the space its parent gives it, so it dims everything
    // beneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(ColorResources.white_transparent_70))
            .notClickable()
    ) {
        val progressSize = 56.dp
        val elevation = 6.dp
        Surface(
            modifier = Modifier
                .size(progressSize)
                .align(Alignment.Center),
            shape = CircleShape,
            color = colorResource(ColorResources.white),
            elevation = elevation
        ) {
            ThreeBubbleLoader(Modifier.align(Alignment.Center))
        }
    }
}

/**
 * This preview is used only by the IDE's tooling, not at runtime.
 */
@Preview
@Composable
private fun Preview() {
    Loader()
}
