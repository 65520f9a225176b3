/*
 * Supplies two fixed composable lambdas for lazy-list items. One draws the all-restaurants heading
 * text, styled from the theme and padded 20 dp horizontally and 17 dp vertically. The other emits
 * a Spacer whose modifier is built from 160 dp. Both are fields of a Kotlin object, so each is
 * built once on first access and every caller shares that same instance.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zenvara.client.StringResources2

// ======================================
// Composable Singletons (Compose Cache)
// ======================================
internal object ComposableSingletonsAllRestaurantsKt {

    /**
     * Heading item. The text is looked up through stringResource during composition, so it follows
     * the current locale and configuration.
     */
    internal val lambda1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1025078880,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            val text = stringResource(StringResources2.discovery_feed__all_restaurants, composer, 0)
            val style =
                MaterialTheme.INSTANCE.c(composer, MaterialTheme.`$stable`).m()
            // Arguments are positional: the zeros and nulls fill Text's optional parameters in
            // order. Adding or dropping one shifts every later value, including the style and the
            // trailing integers.
            Text(
                text,
                Modifier.padding(horizontal = Dp(20f), vertical = Dp(17f)),
                0L,
                0L,
                null,
                null,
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
                48,
                0,
                65532
            )
            Unit
        }

    /**
     * Item whose only content is a Spacer; its modifier comes from SizeKt.i applied to a plain
     * Modifier with 160 dp.
     */
    internal val lambda2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -345874341,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            Spacer(
                SizeKt.i(Modifier, Dp(160f)),
                composer,
                6
            )
            Unit
        }
}
