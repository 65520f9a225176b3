/*
 * Holds four ready-made composable lambdas, each drawing one ChoicePill with fixed sample
 * arguments. Each field is built once, when the object is first used, by composableLambdaInstance
 * under its own integer key, and that same instance is reused on every composition. When called
 * with a Composer and an Int, a lambda either skips its group or wraps one ChoicePill_UdaoDFU call
 * between traceEventStart and traceEventEnd. The four differ only in the first, third and sixth
 * arguments and the trailing Int values passed to ChoicePill_UdaoDFU.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.n1_2
import io.intercom.android.sdk.survey.SurveyViewModelKt
import io.intercom.android.sdk.survey.model.SurveyCustomization

/**
 * The Suppress covers the casts of each composableLambdaInstance result to Function2<Composer,
 * Int, Unit>, which type erasure prevents from being checked at run time.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ChoicePillKt` {

    /**
     * Passes false as the first argument and 0L as the sixth, unlike the three variants below,
     * which pass true and a colour value there.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -646224069,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                // Skipping keeps the group's previous output, so ChoicePill_UdaoDFU is not called
                // again.
                composer.skipToGroupEnd()
            } else {
                // Tracing is checked again before traceEventEnd, so start and end calls stay
                // paired; the info string names this lambda and its source location for trace
                // tools.
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -646224069,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-1.<anonymous> (ChoicePill.kt:79)"
                    )
                }
                // Every argument is a literal, so each run draws the same pill; the last two Int
                // values go to ChoicePill_UdaoDFU unchanged.
                ChoicePillKt.ChoicePill_UdaoDFU(false, null, "Option 1", 0L, 0.0f, 0L, null, 0L, composer, 390, 250)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Same as lambda_1, except the first argument is true and the sixth is a colour taken from the
     * survey UI colours.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1995371123,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1995371123,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-2.<anonymous> (ChoicePill.kt:90)"
                    )
                }
                // The colour comes from toSurveyUiColors on a SurveyCustomization built from fixed
                // arguments, read with getButton_0d7_KjU; a new SurveyCustomization is created
                // each time this branch runs.
                ChoicePillKt.ChoicePill_UdaoDFU(
                    true, null, "Option 1", 0L, 0.0f,
                    SurveyViewModelKt.toSurveyUiColors(SurveyCustomization(null, null, 3, null)).getButton_0d7_KjU(),
                    null, 0L, composer, 390, 218
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Like lambda_2, but the sixth argument is n1_2.b.b() rather than the survey colour.
     */
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1038886857,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1038886857,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-3.<anonymous> (ChoicePill.kt:102)"
                    )
                }
                // Besides the sixth argument, the second-to-last Int also differs from the other
                // variants; it is passed through unchanged.
                ChoicePillKt.ChoicePill_UdaoDFU(true, null, "Option 1", 0L, 0.0f, n1_2.b.b(), null, 0L, composer, 196998, 218)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Like lambda_2, with the same survey colour, but the label is a multi-sentence paragraph
     * instead of "Option 1", giving a pill with long text.
     */
    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1150480124,
        tracked = false,
        block = { composer: Composer, sourceInformation: Int ->
            // Nothing changed since the last composition: skip this group.
            if ((sourceInformation and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1150480124,
                        dirty1 = sourceInformation,
                        dirty2 = -1,
                        info = "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-4.<anonymous> (ChoicePill.kt:114)"
                    )
                }
                ChoicePillKt.ChoicePill_UdaoDFU(
                    true,
                    null,
                    "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software like Aldus PageMaker including versions of Lorem Ipsum.",
                    0L,
                    0.0f,
                    SurveyViewModelKt.toSurveyUiColors(SurveyCustomization(null, null, 3, null)).getButton_0d7_KjU(),
                    null,
                    0L,
                    composer,
                    390,
                    218
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
