/*
 * Provides two fixed composable lambdas for lazy-list items in the feed. One shows Loader. The
 * other shows the no-restaurants description as grey, weighted text with 20 dp horizontal and 8 dp
 * vertical padding. As fields of a Kotlin object, each is created once and the same instance is
 * handed to every caller that references it.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2

// ======================================
// Composable Singletons (Compose Cache)
// ======================================
internal object ComposableSingletonsFeedContentKt {

    /**
     * Item that only calls Loader, passing null as its first argument and forwarding the composer.
     */
    internal val lambda1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            613384735,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            Loader(null, composer, 0, 1)
            Unit
        }

    /**
     * Description item. Its colour comes from colorResource(ColorResources.grey) and its weight
     * from FontWeight.Companion.d(), both resolved on each composition, so a resource or theme
     * change shows on the next recomposition.
     */
    internal val lambda2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1390042853,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            val text = stringResource(StringResources2.discovery_feed__no_restaurants_description, composer, 0)
            val style =
                MaterialTheme.INSTANCE.c(composer, MaterialTheme.`$stable`).m()
            // Positional call: colour sits third and font weight sixth, matching Material Text's
            // parameter order. Moving any argument changes which parameter it fills, and the
            // trailing integers must stay with this exact argument list.
            Text(
                text,
                Modifier.padding(
                    horizontal = Dp(20f),
                    vertical = Dp(8f)
                ),
                colorResource(
                    ColorResources.grey,
                    composer,
                    0
                ),
                0L,
                null,
                FontWeight.Companion.d(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                196656,
                0,
                65496
            )
            Unit
        }
}
