/*
 * Holds two fixed composable lambdas that use the GIF grid code. lambda_1 calls TextKt.b with a
 * first argument from h_2.b for R.string.intercom_search_gif and a value from v_2.b.e(). lambda_2
 * calls GifGridKt.GifGrid with a null first argument, an empty list and two empty callbacks. Both
 * use the same skip check and guarded trace calls as the other singletons, and both forward their
 * composer into each nested call.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.text.font.v_2
import io.intercom.android.sdk.R
import m0.h_2

object `ComposableSingletons$GifGridKt` {
    /**
     * The key -454552303 is reused as the trace event key below. As a singleton field, this lambda
     * is built once and then shared.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -454552303, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -454552303, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$GifGridKt.lambda-1.<anonymous> (GifGrid.kt:104)",
                )
            }

            // Only the first argument, the sixth argument, the composer and the trailing integers
            // carry values here. Every other slot is null, 0L, 0 or false.
            TextKt.b(
                h_2.b(
                    R.string.intercom_search_gif,
                    stateChanged,
                    0,
                ),
                null,
                0L,
                0L,
                null,
                v_2.b.e(),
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
                null,
                stateChanged,
                196608,
                0,
                131038,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            stateChanged.skipToGroupEnd()
        }
    }

    internal val lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        570929079, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    570929079, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$GifGridKt.lambda-2.<anonymous> (GifGrid.kt:167)",
                )
            }

            // GifGrid gets an empty list and two empty lambdas, so any callback it fires has no
            // effect.
            GifGridKt.GifGrid(
                null,
                emptyList(),
                {},
                {},
                stateChanged,
                3504,
                1,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            stateChanged.skipToGroupEnd()
        }
    }
}
