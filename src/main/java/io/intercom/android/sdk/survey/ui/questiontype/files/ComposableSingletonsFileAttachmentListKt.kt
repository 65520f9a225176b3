/*
 * Builds four cached composable lambdas that draw FileAttachmentList in two states: one media item
 * as constructed, and one marked as failed with a file-limit error. lambda_2 and lambda_4 each
 * place their content lambda (lambda_1 or lambda_3) inside a Surface, so control passes from a
 * surface body into its content body. Every body either skips to the end of its group or draws
 * between trace calls that run only while tracing is active.
 */
package io.intercom.android.sdk.survey.ui.questiontype.files

import android.net.Uri
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.ui.components.composer.MediaData
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.ui.common.StringProvider

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FileAttachmentListKt` {
    /**
     * Content for the plain case. fileAttachmentListSurface reads this var each time it runs, so
     * reassigning it changes what lambda_2 shows.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -193401919,
        false,
        ::fileAttachmentListContent
    ) as Function2<Composer, Int, Unit>
    /**
     * Each of the four lambdas is created with its own fixed key, and each wraps a different
     * private body.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2108155267,
        false,
        ::fileAttachmentListSurface
    ) as Function2<Composer, Int, Unit>
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        835512859,
        false,
        ::fileAttachmentListErrorContent
    ) as Function2<Composer, Int, Unit>
    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        923373791,
        false,
        ::fileAttachmentListErrorSurface
    ) as Function2<Composer, Int, Unit>

    // Each body renders only when the inputs changed or the composer cannot skip this group.
    private fun fileAttachmentListContent(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-193401919, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileAttachmentListKt.lambda-1.<anonymous> (FileAttachmentList.kt:70)")
            }
            val uri = Uri.EMPTY
            // The item has Uri.EMPTY, mime type image/png, file name google.png and zeros for its
            // numeric fields. The callback is a no-op, so nothing in this view reacts to it being
            // invoked.
            FileAttachmentList(listOf(Answer.MediaAnswer.MediaItem(MediaData.Media(null, 0, 0, "image/png", 0, "google.png", uri, ""))), {}, composer, 56)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun fileAttachmentListSurface(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2108155267, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileAttachmentListKt.lambda-2.<anonymous> (FileAttachmentList.kt:69)")
            }
            Surface(null, null, 0L, 0L, null, 0.0f, lambda_1, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun fileAttachmentListErrorContent(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(835512859, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileAttachmentListKt.lambda-3.<anonymous> (FileAttachmentList.kt:95)")
            }
            val uri = Uri.EMPTY
            val mediaItem = Answer.MediaAnswer.MediaItem(MediaData.Media(null, 0, 0, "image/png", 0, "google.png", uri, ""))
            // The status is set after construction and before the list is drawn. The item is built
            // inside this body, so each run starts from a fresh item and the Error status never
            // reaches lambda_1's item.
            mediaItem.uploadStatus = Answer.MediaAnswer.FileUploadStatus.Error(Answer.MediaAnswer.FileUploadError.FileLimitExceeded(listOf(StringProvider.StringRes(R.string.intercom_file_max_limit))))
            FileAttachmentList(listOf(mediaItem), {}, composer, 56)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun fileAttachmentListErrorSurface(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(923373791, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileAttachmentListKt.lambda-4.<anonymous> (FileAttachmentList.kt:94)")
            }
            // This is the same Surface call as in fileAttachmentListSurface. It differs only in
            // hosting lambda_3 instead of lambda_1.
            Surface(null, null, 0L, 0L, null, 0.0f, lambda_3, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
