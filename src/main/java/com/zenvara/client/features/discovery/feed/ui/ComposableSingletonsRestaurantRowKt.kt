/*
 * Holds two fixed composable lambdas for lazy-list items. Each emits only a Spacer whose modifier
 * comes from SizeKt.p with 10 dp. Both are object fields, built once and shared by every caller.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// ======================================
// Composable Singletons (Compose Cache)
// ======================================
internal object ComposableSingletonsRestaurantRowKt {

    /**
     * Built the same way as lambda2, but as a separate instance with its own first argument to
     * composableLambdaInstance.
     */
    internal val lambda1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1994529095,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            Spacer(
                SizeKt.p(Modifier, Dp(10f)),
                composer,
                6
            )
            Unit
        }

    /**
     * Changing the size here leaves lambda1 untouched, because the two lambdas share no modifier
     * value.
     */
    internal val lambda2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -755116688,
            false
        ) { itemScope: LazyItemScope, composer: Composer, _: Int ->
            Spacer(
                SizeKt.p(Modifier, Dp(10f)),
                composer,
                6
            )
            Unit
        }
}
