/*
 * Implements a lazy-list item body as a Function3 singleton that draws HelpCenterEmptyScreen with
 * a modifier that b_2.a derives from the item scope. Because the scope is read, the code first
 * folds the scope's state from composer.S(item) into the change bits, which the loading item does
 * not do.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier

internal object `HelpCenterSectionListScreenLambda-2` : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only ask the composer about the item scope when the caller has not already reported its state.
        if ((((if ((changed and 0xe) == 0) changed or (if (composer.S(item)) 4 else 2) else changed) and 0x5B) == 18) && composer.j()) {
            composer.K()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(838638766, changed, -1, "io.intercom.android.sdk.m5.helpcenter.ComposableSingletons\$HelpCenterSectionListScreenKt.lambda-2.<anonymous> (HelpCenterSectionListScreen.kt:59)")
            }
            // b_2.a receives the item scope, Modifier.Companion, 0f, 1 and null. This use of the
            // scope is why changed is combined with composer.S(item) above. The trace call above
            // still records the raw changed value, not the combined one.
            HelpCenterEmptyScreen(mod = b_2.a(item, Modifier.Companion, 0f, 1, null), composer, 0, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
