/*
 * Holds one cached composable lambda that draws AddFileButton with null as its first argument and
 * the intercom_tickets_add_file string resource. composableLambdaInstance builds the lambda once
 * with a fixed key and wraps addFileButtonPreview. That function either skips its whole group or
 * draws the button between trace calls.
 */
package io.intercom.android.sdk.survey.ui.questiontype.files

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AddFileButtonKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1833695539,
        false,
        ::addFileButtonPreview
    ) as Function2<Composer, Int, Unit>

    // Renders only when the inputs changed or the composer cannot skip this group.
    private fun addFileButtonPreview(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            // Start and end are each guarded by isTraceInProgress, so a trace section is opened
            // and closed only while a trace is being recorded.
            if (isTraceInProgress()) {
                traceEventStart(-1833695539, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$AddFileButtonKt.lambda-1.<anonymous> (AddFileButton.kt:58)")
            }
            AddFileButton(null, R.string.intercom_tickets_add_file, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
