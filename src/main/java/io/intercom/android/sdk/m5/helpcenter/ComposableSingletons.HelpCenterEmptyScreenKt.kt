/*
 * Caches one composable lambda that draws HelpCenterEmptyScreen on a background. The background
 * color comes from MaterialTheme.a.a(composer, MaterialTheme.b).n(), and it is read from the
 * composer each time the body runs, not once at creation.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

object `ComposableSingletons$HelpCenterEmptyScreenKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        ComposableLambdaKt.composableLambdaInstance(214824944, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.K()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(214824944, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterEmptyScreenKt.lambda-1.<anonymous> (HelpCenterEmptyScreen.kt:31)")
                }
                HelpCenterEmptyScreen(
                    Modifier.Companion.background(MaterialTheme.a.a(composer, MaterialTheme.b).n()),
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
