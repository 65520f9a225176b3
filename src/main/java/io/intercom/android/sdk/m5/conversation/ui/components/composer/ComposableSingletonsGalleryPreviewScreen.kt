/*
 * Holds one fixed composable lambda that calls IconKt.b. It passes a value built through h_2.a and
 * a_2.a, the result of m0.h_2.b for R.string.intercom_send, and a value from n1_2.b.g(). The
 * lambda uses the same skip check and guarded trace calls as the other singletons and forwards its
 * composer into every nested call.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.n1_2
import io.intercom.android.sdk.R
import t.a_2
import u.h_2

object `ComposableSingletons$GalleryPreviewScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        1622274231, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1622274231, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$GalleryPreviewScreenKt.lambda-1.<anonymous> " +
                        "(GalleryPreviewScreen.kt:47)",
                )
            }

            // The same composer is handed to both m0.h_2.b and IconKt.b, so both calls take part
            // in this lambda's composition.
            IconKt.b(
                h_2.a(a_2.a.a()),
                m0.h_2.b(
                    R.string.intercom_send,
                    stateChanged,
                    0,
                ),
                null,
                n1_2.b.g(),
                stateChanged,
                3072,
                4,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // This branch is reached when the inputs match and skipping is allowed, so neither
            // m0.h_2.b nor IconKt.b is called on this run.
            stateChanged.skipToGroupEnd()
        }
    }
}
