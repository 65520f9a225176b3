/*
 * Builds four cached composable lambdas that draw FileUploadErrorComponent for two error kinds,
 * FileLimitExceeded and UploadFailed. Each passes the literal string "Error" and two empty
 * callbacks. lambda_2 and lambda_4 host lambda_1 and lambda_3 inside a Surface, reading those vars
 * each time they run. Every body skips its group when allowed, and otherwise draws between trace
 * calls that are opened and closed only while tracing is active.
 */
package io.intercom.android.sdk.survey.ui.questiontype.files

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.R
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.ui.common.StringProvider

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FileUploadErrorComponentKt` {
    /**
     * Content for the file-limit case, which lambda_2 hosts.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        63692089,
        false,
        ::fileLimitExceededContent
    ) as Function2<Composer, Int, Unit>
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -155623171,
        false,
        ::fileLimitExceededSurface
    ) as Function2<Composer, Int, Unit>
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1520166934,
        false,
        ::uploadFailedContent
    ) as Function2<Composer, Int, Unit>
    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1474711206,
        false,
        ::uploadFailedSurface
    ) as Function2<Composer, Int, Unit>

    // Each body renders only when the inputs changed or the composer cannot skip this group.
    private fun fileLimitExceededContent(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(63692089, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileUploadErrorComponentKt.lambda-1.<anonymous> (FileUploadErrorComponent.kt:137)")
            }
            // The message is intercom_upload_failed here, as it is in uploadFailedContent. The two
            // content lambdas therefore differ only in the FileUploadError subtype they pass.
            val fileLimitExceeded = Answer.MediaAnswer.FileUploadError.FileLimitExceeded(listOf(StringProvider.StringRes(R.string.intercom_upload_failed)))
            // Both trailing callbacks are empty lambdas, so any action the component triggers
            // through them does nothing in this view.
            FileUploadErrorComponent("Error", fileLimitExceeded, {}, {}, composer, 3462)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun fileLimitExceededSurface(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-155623171, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileUploadErrorComponentKt.lambda-2.<anonymous> (FileUploadErrorComponent.kt:136)")
            }
            // lambda_1 is read when this body runs, not when the object is created, so whatever
            // value the var holds at that moment is drawn.
            Surface(null, null, 0L, 0L, null, 0.0f, lambda_1, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun uploadFailedContent(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1520166934, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileUploadErrorComponentKt.lambda-3.<anonymous> (FileUploadErrorComponent.kt:152)")
            }
            // UploadFailed takes the same list of StringRes messages as FileLimitExceeded.
            val uploadFailed = Answer.MediaAnswer.FileUploadError.UploadFailed(listOf(StringProvider.StringRes(R.string.intercom_upload_failed)))
            FileUploadErrorComponent("Error", uploadFailed, {}, {}, composer, 3462)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun uploadFailedSurface(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1474711206, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileUploadErrorComponentKt.lambda-4.<anonymous> (FileUploadErrorComponent.kt:151)")
            }
            Surface(null, null, 0L, 0L, null, 0.0f, lambda_3, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps what this group drew on its previous run instead of drawing it again.
            composer.skipToGroupEnd()
        }
    }
}
