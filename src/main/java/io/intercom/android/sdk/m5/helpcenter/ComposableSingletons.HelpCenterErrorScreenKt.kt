/*
 * Caches two composable lambdas that each draw HelpCenterErrorScreen, one with ErrorState.WithCTA
 * and one with ErrorState.WithoutCTA, so both error variants render from fixed instances. Both
 * pass null as the second argument. Both follow the same order: test the 0xb change bits against
 * composer.j(), start a trace keyed by the lambda's own integer if tracing is on, draw, then end
 * the trace.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import io.intercom.android.sdk.m5.components.ErrorState

object `ComposableSingletons$HelpCenterErrorScreenKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(-2758884, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2758884, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterErrorScreenKt.lambda-1.<anonymous> (HelpCenterErrorScreen.kt:18)")
                }
                // The click handler given to WithCTA is an empty lambda, so activating the call to
                // action here runs no code.
                HelpCenterErrorScreen(
                    ErrorState.WithCTA(
                        onCtaClick = {},
                    ),
                    null,
                    composer,
                    0,
                    2,
                )
                // traceEventEnd is guarded by its own isTraceInProgress check rather than by a
                // flag saved when the trace started.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    internal val lambda_2: (Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(-2041318574, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2041318574, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterErrorScreenKt.lambda-2.<anonymous> (HelpCenterErrorScreen.kt:26)")
                }
                HelpCenterErrorScreen(
                    ErrorState.WithoutCTA(),
                    null,
                    composer,
                    0,
                    2,
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
}
