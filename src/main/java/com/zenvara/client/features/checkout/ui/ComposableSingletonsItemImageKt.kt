/*
 * Provides two shared item image lambdas. One passes a crossfade plugin to the plugin component,
 * and the other draws the loaded bitmap on success. Being object fields, each is created once and
 * reused.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState

/** Shared image plugins and success content of item images. */
object ComposableSingletonsItemImageKt {

    internal val lambda_1: @Composable ImagePluginComponent.() -> Unit = {
        c(CrossfadePlugin())
    }

    /**
     * The Painter argument is ignored, and only the bitmap taken from the success state is drawn.
     */
    internal val lambda_2: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { result, _ ->
        val bitmap = result.b()
        // Nothing is drawn until the loaded bitmap is available.
        if (bitmap != null) {
            // A null contentDescription leaves the image without an accessibility label.
            Image(
                bitmap = bitmap,
                contentDescription = null,
                contentScale = ContentScale.a()
            )
        }
    }
}
