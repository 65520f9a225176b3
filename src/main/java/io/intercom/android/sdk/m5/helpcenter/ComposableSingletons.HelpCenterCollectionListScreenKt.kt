/*
 * Holds two cached composable lambdas for lazy-list items. lambda_1 draws HelpCenterLoadingScreen
 * with a null first argument. lambda_2 draws HelpCenterEmptyScreen with a modifier that b_2.a
 * builds from the item scope. Each lambda is created once through composableLambdaInstance, and
 * its integer key is also used as the id for traceEventStart. Both follow the same order: test the
 * change bits, start a trace if one is running, draw, then end the trace.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

object `ComposableSingletons$HelpCenterCollectionListScreenKt` {
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(-221263600, false) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-221263600, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterCollectionListScreenKt.lambda-1.<anonymous> (HelpCenterCollectionListScreen.kt:65)")
                }
                HelpCenterLoadingScreen(null, composer, 0, 1)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(625275284, false) { item: LazyItemScope, composer: Composer, changed: Int ->
            // Only ask the composer about the item scope when the caller has not already reported its state.
            val dirty = if ((changed and 0xe) == 0) changed or (if (composer.S(item)) 4 else 2) else changed
            if ((dirty and 0x5b) == 18 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(625275284, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterCollectionListScreenKt.lambda-2.<anonymous> (HelpCenterCollectionListScreen.kt:80)")
                }
                HelpCenterEmptyScreen(b_2.a(item, Modifier, 0f, 1, null), composer, 0, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
}
