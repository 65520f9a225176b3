/*
 * Supplies two fixed lambdas for the restaurant item's Glide-backed landscapist image. One adds a
 * CrossfadePlugin to the plugin component. The other draws the loaded result on success. As Kotlin
 * object fields, both are instantiated once and shared by every caller.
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
internal object ComposableSingletonsRestaurantUIKt {

    /**
     * Each run creates a new CrossfadePlugin and passes it to imageComponent.c.
     */
    internal val lambda1: (ImagePluginComponent, Composer, Int) -> Unit =
        composableLambdaInstance(
            879267882,
            false
        ) { imageComponent: ImagePluginComponent, composer: Composer, _: Int ->
            imageComponent.c(CrossfadePlugin())
            Unit
        }

    /**
     * The Painter argument is ignored and drawing relies on result.b(). A null value means nothing
     * is emitted for the success state.
     */
    internal val lambda2: (BoxScope, GlideImageState.Success, Painter, Composer, Int) -> Unit =
        composableLambdaInstance(
            1478724904,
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
