/*
 * Configures and renders the carousel's Glide-backed landscapist image through two fixed lambdas.
 * One registers a CrossfadePlugin with the plugin component. The other draws the successful result
 * with ContentScale.Companion.a(). Both live in a Kotlin object, so each instance is created once
 * and reused by every caller.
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
internal object ComposableSingletonsRestaurantCarouselUIKt {

    /**
     * Builds a fresh CrossfadePlugin on each invocation and hands it to imageComponent.c; no
     * plugin instance is kept between runs.
     */
    internal val lambda1: (ImagePluginComponent, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1860659414,
            false
        ) { imageComponent: ImagePluginComponent, composer: Composer, _: Int ->
            imageComponent.c(CrossfadePlugin())
            Unit
        }

    /**
     * Only result.b() is drawn; the Painter argument goes unused. A null result.b() leaves this
     * success slot with no content.
     */
    internal val lambda2: (BoxScope, GlideImageState.Success, Painter, Composer, Int) -> Unit =
        composableLambdaInstance(
            1072027688,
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
