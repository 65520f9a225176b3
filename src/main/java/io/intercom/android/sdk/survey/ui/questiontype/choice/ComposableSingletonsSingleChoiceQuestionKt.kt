/*
 * Holds one composable lambda, built once by composableLambdaInstance under its own key, whose
 * block emits no UI. Unless the group is skipped, it opens a trace section and then closes it
 * after checking isTraceInProgress again, so the start and end calls stay paired.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SingleChoiceQuestionKt` {

    /**
     * Matches the empty multiple-choice lambda except for its key and trace info string; calling
     * it adds nothing to the composition.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 418904740,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = 418904740,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}SingleChoiceQuestionKt.lambda-1.<anonymous> (SingleChoiceQuestion.kt:40)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
