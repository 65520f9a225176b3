/*
 * Holds one composable lambda that draws a full-screen loader, built once and kept in a field so
 * each use gets the same instance. Its body either draws the loader, bracketed by optional
 * tracing, or skips its group.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zenvara.client.shared.compose.widgets.FullScreenLoader

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsMenuFragmentKt {
    internal var `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1413206486,
            false,
        ) { composer: Composer, it: Int ->

            // Recompose unless the inputs are unchanged and the composer may skip
            if ((it and 0xb) != 2 || !composer.skipping) {
                // Tracing starts and ends only when a trace is running, so the traceEventStart and
                // traceEventEnd calls stay paired around the loader.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1413206486,
                        it,
                        -1,
                        "com.zenvara.client.clean.presentation.fragment.restaurant.ComposableSingletons\$MenuFragmentKt.lambda-1.<anonymous> (MenuFragment.kt:248)"
                    )
                }
                FullScreenLoader(null, composer, 0, 1)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping still moves the composer past this group, keeping its position in step
                // with the last composition.
                composer.skipToGroupEnd()
            }
        }
}
