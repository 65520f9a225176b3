/*
 * Renders the help center top bar. The back action is a NavigateBackOrClose built from
 * navController and onCloseClick, and the other action is a HelpCenterContextAction built from the
 * context.
 */
package io.intercom.android.sdk.m5.helpcenter

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.x_2
import io.intercom.android.sdk.m5.helpcenter.components.HelpCenterTopBar

internal class HelpCenterTopBarContent(private val navController: x_2, private val onCloseClick: () -> Unit, private val context: Context) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // If the masked changed bits equal 2 and the composer is skipping, the previous bar is
        // kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end tracing sit under the same check, so events only pair up while tracing
            // runs.
            if (isTraceInProgress()) {
                traceEventStart(1903891059, changed, -1, "io.intercom.android.sdk.m5.helpcenter.HelpCenterScreen.<anonymous>.<anonymous> (HelpCenterScreen.kt:34)")
            }
            HelpCenterTopBar(NavigateBackOrClose(navController, onCloseClick), HelpCenterContextAction(context), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
