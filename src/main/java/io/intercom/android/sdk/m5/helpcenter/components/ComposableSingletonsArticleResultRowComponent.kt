package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ArticleResultRowComponentKt` {
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1179227715, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1179227715, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}ArticleResultRowComponentKt.lambda-1.<anonymous> (ArticleResultRowComponent.kt:85)")
            }
            // MaterialTheme.colors is read inside composition, so this modifier is built in the
            // lambda body where the composer is available, not when the object initializes.
            val modifier = Modifier.background(MaterialTheme.colors.background)
            val row =
            ArticleSearchResultRow.ArticleResultRow(
                    "",
                    "<highlight>Lorem Ipsum</highlight> is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.",
                    "There are many variations of passages of <highlight>Lorem Ipsum</highlight> available, but the majority have suffered alteration in some form, by injected humour, or randomised words which don't look even slightly believable.",
                    0,
                )
            // The empty lambda means anything the component invokes through its second parameter
            // does nothing.
            ArticleResultRowComponent(row, {}, modifier, composer, 48, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
