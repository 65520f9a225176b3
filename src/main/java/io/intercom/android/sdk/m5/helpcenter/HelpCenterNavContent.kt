/*
 * Fills the help center screen's body from its inner padding. It picks the start route from the
 * number of collection ids, then passes the view model, navController, that route and the ids to
 * HelpCenterNavGraph.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.x_2
import io.intercom.android.sdk.helpcenter.collections.HelpCenterViewModel

internal class HelpCenterNavContent(private val collectionIds: List<String>, private val viewModel: HelpCenterViewModel, private val navController: x_2) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        // When the caller has not settled the padding bits (mask 0xe), the composer is asked: 4
        // marks the padding changed and 2 marks it the same.
        val `$dirty` = if ((changed and 0xe) == 0) {
            (if (composer.changed(innerPadding)) 4 else 2) or changed
        } else {
            changed
        }
        // Recomposition is skipped only when the padding is known unchanged and the composer
        // allows skipping.
        if ((`$dirty` and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1678591340, changed, -1, "io.intercom.android.sdk.m5.helpcenter.HelpCenterScreen.<anonymous>.<anonymous> (HelpCenterScreen.kt:45)")
            }
            innerPadding.a()
            // A single collection id opens that collection directly.
            val startDestination = if (collectionIds.size == 1) "COLLECTION" else "COLLECTIONS"
            // An empty list, or one with three ids, starts at COLLECTIONS.
            HelpCenterNavGraph(viewModel, navController, startDestination, collectionIds, composer, 4168)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
