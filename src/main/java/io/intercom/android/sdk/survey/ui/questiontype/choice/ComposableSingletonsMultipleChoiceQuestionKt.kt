/*
 * Holds one composable lambda, built once by composableLambdaInstance under a fixed key, that
 * draws nothing. When the group is not skipped, it only opens and closes a trace section, and only
 * while tracing is active.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MultipleChoiceQuestionKt` {

    /**
     * The block calls no composable between traceEventStart and traceEventEnd, so invoking it
     * emits no UI content; only the key and trace info identify it.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1722832180,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1722832180,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}MultipleChoiceQuestionKt.lambda-1.<anonymous> (MultipleChoiceQuestion.kt:39)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
