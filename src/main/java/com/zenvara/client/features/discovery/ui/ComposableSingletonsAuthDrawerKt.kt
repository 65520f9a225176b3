/*
 * Holds three composable lambdas for a Glide-backed image: one adds a crossfade plugin to the
 * image component, one fills the box with a light grey circle while loading, and one draws the
 * loaded bitmap on success. Because each lambda is an object val, it is created once and the same
 * instance is reused instead of being rebuilt on recomposition.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.zenvara.client.R
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The loading placeholder fills whatever box it is given, so its circle takes that box's size. The
 * success lambda ignores the supplied Painter, and when there is no bitmap it leaves the box
 * empty.
 */
internal object ComposableSingletonsAuthDrawerKt {

    // Image component with a crossfade animation
    internal val `lambda-1`: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin()
    }

    // Placeholder shown while the image is loading
    internal val `lambda-2`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.light_grey),
                    shape = CircleShape
                )
        )
    }

    // Draws the loaded bitmap, if any
    internal val `lambda-3`: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit =
        { result, _ ->
            result.imageBitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = null
                )
            }
        }
}
