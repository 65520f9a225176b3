/*
 * Holds two fixed composable lambdas used as RowScope content. One draws the ic_filter drawable
 * and the other the clear-filters label. Both are fields of a Kotlin object, so each is built once
 * and the same instance is shared by every caller. They take no state of their own and render only
 * from resources and the theme read through the composer.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import v0.s_2

// ======================================
// Composable Singletons (Compose Cache)
// ======================================
internal object ComposableSingletonsFiltersRowKt {

    /**
     * Icon content. painterResource loads DrawableResources.ic_filter, and the null second
     * argument leaves the image without a content description, so accessibility services get no
     * label for it.
     */
    internal val lambda1: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1629950146,
            false
        ) { buttonScope: RowScope, composer: Composer, _: Int ->
            Image(
                painterResource(DrawableResources.ic_filter, composer, 0),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124
            )
            Unit
        }

    /**
     * Label content. The text comes from discovery_filters__clear, the weight from
     * FontWeight.Companion.e(), and the eleventh positional argument from s_2.f(18).
     */
    internal val lambda2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1481513987,
            false
        ) { buttonScope: RowScope, composer: Composer, _: Int ->
            val text = stringResource(StringResources2.discovery_filters__clear, composer, 0)
            // Unlike the text items in the other lambdas shown here, this style ends in e() rather
            // than m() on the same theme call chain.
            val style = MaterialTheme.INSTANCE.c(composer, MaterialTheme.`$stable`).e()
            Text(
                text,
                null,
                0L,
                0L,
                null,
                FontWeight.Companion.e(),
                null,
                0L,
                null,
                null,
                s_2.f(18),
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                196608,
                6,
                64478
            )
            Unit
        }
}
