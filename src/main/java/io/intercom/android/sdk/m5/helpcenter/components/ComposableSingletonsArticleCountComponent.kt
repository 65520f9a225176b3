/*
 * Holds two cached composable lambdas, each drawing ArticleCountComponent on the theme's
 * background colour with a fixed count: 12 in lambda-1 and 1 in lambda-2. Each lambda first checks
 * the changed flags and the composer's skipping state. It then either skips its whole group or
 * makes one ArticleCountComponent call, wrapped in trace markers when tracing is on.
 */
package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ArticleCountComponentKt` {
    /**
     * Created once when the object initializes, so every caller shares this one instance; its key
     * 1586561728 is the same number given to traceEventStart below.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1586561728, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Start and end trace calls are both guarded by isTraceInProgress and sit in the same
            // branch, so each start is matched by one end around the component call.
            if (isTraceInProgress()) {
                traceEventStart(1586561728, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}ArticleCountComponentKt.lambda-1.<anonymous> (ArticleCountComponent.kt:34)")
            }
            val text = 12
            ArticleCountComponent(Modifier.background(MaterialTheme.colors.background), text, composer, 48, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(589770072, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(589770072, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}ArticleCountComponentKt.lambda-2.<anonymous> (ArticleCountComponent.kt:45)")
            }
            // Same call as lambda-1, but with a count of 1 instead of 12.
            val text = 1
            ArticleCountComponent(Modifier.background(MaterialTheme.colors.background), text, composer, 48, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
