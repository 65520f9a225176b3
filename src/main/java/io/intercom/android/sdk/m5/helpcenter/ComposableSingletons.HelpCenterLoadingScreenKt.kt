/*
 * Caches two composable lambdas that draw HelpCenterLoadingScreen. lambda_1 passes null as the
 * modifier argument. lambda_2 passes a modifier whose background color is taken from
 * MaterialTheme.a.a(composer, MaterialTheme.b).n(). Both are built once with
 * composableLambdaInstance, reuse the same integer as key and trace id, and test the 0xb bits of
 * changed before drawing.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

object `ComposableSingletons$HelpCenterLoadingScreenKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(-658490253, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-658490253, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterLoadingScreenKt.lambda-1.<anonymous> (HelpCenterLoadingScreen.kt:46)")
                }
                // The trailing 1 here differs from the 0 in lambda_2, which passes a real modifier
                // instead of null.
                HelpCenterLoadingScreen(null, composer, 0, 1)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    internal val lambda_2: (Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(2088478616, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2088478616, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterLoadingScreenKt.lambda-2.<anonymous> (HelpCenterLoadingScreen.kt:55)")
                }
                HelpCenterLoadingScreen(
                    mod =
                        Modifier.Companion.background(
                            MaterialTheme.a.a(composer, MaterialTheme.b).n(),
                        ),
                    composer,
                    0,
                    0,
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
}
