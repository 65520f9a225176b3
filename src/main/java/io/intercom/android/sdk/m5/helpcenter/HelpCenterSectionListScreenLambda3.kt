/*
 * Implements a lazy-list item body as a Function3 singleton that draws
 * BrowseAllHelpTopicsComponent with a modifier from PaddingKt.m. It uses the same 0x51 change-bit
 * test as the loading item. The item scope is not read, so no composer.S call is made.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.helpcenter.components.BrowseAllHelpTopicsComponent
import v0.h_2

internal object `HelpCenterSectionListScreenLambda-3` : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (((changed and 0x51) == 16) && composer.j()) {
            composer.K()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1001155385, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterSectionListScreenKt.lambda-3.<anonymous> (HelpCenterSectionListScreen.kt:90)")
            }
            // PaddingKt.m gets Modifier.Companion with 0f, h_2.C(24), 0f and 0f, so only the
            // second value is non-zero, followed by 13 and null. The component then receives 6 and
            // 0 as its trailing integers.
            BrowseAllHelpTopicsComponent(
                mod =
                    PaddingKt.m(
                        Modifier.Companion,
                        0f,
                        h_2.C(24),
                        0f,
                        0f,
                        13,
                        null,
                    ),
                composer,
                6,
                0,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
