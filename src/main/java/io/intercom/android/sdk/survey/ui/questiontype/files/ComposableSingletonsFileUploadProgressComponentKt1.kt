package io.intercom.android.sdk.survey.ui.questiontype.files

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * A stateless singleton function object of two parameters that draws FileUploadProgressComponent
 * for the name "Test.png" with a no-op callback. Unlike the other singletons here, it is not
 * wrapped by composableLambdaInstance. invoke returns early through skipToGroupEnd when skipping
 * is allowed, and otherwise brackets the draw with trace calls while tracing is active.
 */
internal object `ComposableSingletons$FileUploadProgressComponentKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing to redraw when the inputs are unchanged and skipping is allowed.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1894787319, i, -1, "io.intercom.android.sdk.survey.ui.questiontype.files.ComposableSingletons\$FileUploadProgressComponentKt.lambda-1.<anonymous> (FileUploadProgressComponent.kt:51)")
        }
        FileUploadProgressComponent("Test.png", {}, composer, 54)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
