/*
 * Covers the whole available area with a translucent white layer and shows a ThreeBubbleLoader
 * centered on top of it.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.notClickable

@Composable
fun FullScreenLoader(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so whatever it sets applies before fillMaxSize, the
    // translucent background and notClickable are added.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_transparent_70))
            .notClickable(),
    ) {
        ThreeBubbleLoader(Modifier.align(Alignment.Center))
    }
}
