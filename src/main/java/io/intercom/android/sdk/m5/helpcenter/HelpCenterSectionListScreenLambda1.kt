/*
 * Implements a lazy-list item body as a plain Function3 singleton that draws
 * HelpCenterLoadingScreen with a null modifier. It tests the 0x51 change bits against composer.j()
 * and wraps the draw in an optional trace.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

internal object `HelpCenterSectionListScreenLambda-1` : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The item scope is never read here, so only changed is masked before the composer check.
        if (((changed and 0x51) == 16) && composer.j()) {
            composer.K()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(645649675, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterSectionListScreenKt.lambda-1.<anonymous> (HelpCenterSectionListScreen.kt:48)")
            }
            HelpCenterLoadingScreen(mod = null, composer, 0, 1)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
