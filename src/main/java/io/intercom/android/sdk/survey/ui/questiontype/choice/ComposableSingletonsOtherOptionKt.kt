/*
 * Holds one composable lambda, created once through composableLambdaInstance, that draws
 * OtherOption_YCJL08c with fixed sample arguments. When the group is not skipped, it builds survey
 * UI colours from a SurveyCustomization with fixed arguments. It then passes them, the text "none"
 * and two empty lambdas to OtherOption_YCJL08c. Trace calls that run only while tracing is active
 * wrap this call.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.survey.SurveyViewModelKt
import io.intercom.android.sdk.survey.model.SurveyCustomization

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$OtherOptionKt` {

    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1859611469,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1859611469,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}OtherOptionKt.lambda-1.<anonymous> (OtherOption.kt:75)"
                    )
                }
                // Both callbacks are no-ops, so any event OtherOption_YCJL08c reports through them
                // has no effect here; the colours object is rebuilt on each run of this branch.
                OtherOptionKt.OtherOption_YCJL08c(
                    true,
                    SurveyViewModelKt.toSurveyUiColors(SurveyCustomization(null, null, 3, null)),
                    "none",
                    {},
                    {},
                    0L, 0.0f, 0L, null, 0L, composer, 28038, 992
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
