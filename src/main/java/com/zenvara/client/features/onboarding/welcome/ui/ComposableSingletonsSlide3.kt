/*
 * Holds three item lambdas for lazy grids that emit no UI. Each one first checks whether it may
 * skip, and otherwise does nothing but open and close a trace section when tracing is active. Each
 * is created once through composableLambdaInstance with a fixed integer key and tracked set to
 * false, so callers reuse the same instance on every composition instead of building a new lambda.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Singleton composable lambdas used as empty grid items in [Slide3].
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsSlide3 {
    /**
     * The body runs when changed masked with 0x51 differs from 16 or the composer cannot skip. For
     * example, changed = 16 gives 16 and 0x51 = 16, so a skipping composer jumps past the group,
     * while changed = 0 gives 0 and the body runs.
     */
    internal val lambda_1: LazyGridItemScope.(Composer, Int) -> Unit = composableLambdaInstance(
        881728742,
        false,
        { itemScope: LazyGridItemScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if (((changed and 0x51) != 16) || !composer.skipping) {
                // There is no content here: the trace start and end are the only work, and each is
                // guarded so no trace event is emitted unless a trace is in progress.
                if (isTraceInProgress()) {
                    // The key passed here equals the one given to composableLambdaInstance, so the
                    // trace event is tied to this lambda's group.
                    traceEventStart(
                        881728742,
                        changed,
                        -1,
                        "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$Slide3Kt.lambda-1.<anonymous> (Slide3.kt:100)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On this branch nothing is emitted, and the composer moves past whatever this
                // group held before.
                composer.skipToGroupEnd()
            }
        },
    ) as LazyGridItemScope.(Composer, Int) -> Unit

    /**
     * Same shape as lambda_1 but with its own key and trace label, so each empty item is a
     * separate group.
     */
    internal val lambda_2: LazyGridItemScope.(Composer, Int) -> Unit = composableLambdaInstance(
        -991484795,
        false,
        { itemScope: LazyGridItemScope, composer: Composer, changed: Int ->
            if (((changed and 0x51) != 16) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -991484795,
                        changed,
                        -1,
                        "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$Slide3Kt.lambda-2.<anonymous> (Slide3.kt:101)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as LazyGridItemScope.(Composer, Int) -> Unit

    /**
     * Third empty item, differing only in key and trace label; none of the three reads its
     * itemScope receiver.
     */
    internal val lambda_3: LazyGridItemScope.(Composer, Int) -> Unit = composableLambdaInstance(
        105595649,
        false,
        { itemScope: LazyGridItemScope, composer: Composer, changed: Int ->
            if (((changed and 0x51) != 16) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        105595649,
                        changed,
                        -1,
                        "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$Slide3Kt.lambda-3.<anonymous> (Slide3.kt:153)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as LazyGridItemScope.(Composer, Int) -> Unit
}
