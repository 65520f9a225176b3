/*
 * Provides two fixed lambdas for a Glide-backed landscapist image in the multi banner. The first
 * adds a CrossfadePlugin through the image's plugin component. The second draws the loaded result
 * once loading succeeds. Being object fields, each is built once and shared by every caller.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState

// ======================================
// Composable Singletons (Compose Cache)
// ======================================
internal object ComposableSingletonsMultiBannerKt {

    /**
     * A new CrossfadePlugin is created every time this lambda runs and is passed to
     * imageComponent.c.
     */
    internal val lambda1: (ImagePluginComponent, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1097012301,
            false
        ) { imageComponent: ImagePluginComponent, composer: Composer, _: Int ->
            imageComponent.c(CrossfadePlugin())
            Unit
        }

    /**
     * Success content: the Painter argument is ignored and drawing uses result.b(). When that
     * value is null, this lambda emits nothing.
     */
    internal val lambda2: (BoxScope, GlideImageState.Success, Painter, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1015448650,
            false
        ) { boxScope: BoxScope, result: GlideImageState.Success, _: Painter, composer: Composer, _: Int ->
            result.b()?.let { bitmap ->
                Image(
                    bitmap,
                    null,
                    null,
                    null,
                    ContentScale.Companion.a(),
                    0.0f,
                    null,
                    0,
                    composer,
                    24632,
                    236
                )
            }
            Unit
        }
}
