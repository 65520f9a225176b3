package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ArticleRowComponentKt` {
    /**
     * Built once at object initialization under key 191092000, which matches the key handed to
     * traceEventStart.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(191092000, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(191092000, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}ArticleRowComponentKt.lambda-1.<anonymous> (ArticleRowComponent.kt:47)")
            }
            val modifier = Modifier.background(MaterialTheme.colors.background)
            val row = ArticleSectionRow.ArticleRow("", "Lorem Ipsum")
            // null fills the third parameter here and in lambda-2, so neither lambda supplies a
            // value for it.
            ArticleRowComponent(modifier, row, null, composer, 0, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same body shape as lambda-1; only the key and the row text differ.
     */
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1583119287, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1583119287, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}ArticleRowComponentKt.lambda-2.<anonymous> (ArticleRowComponent.kt:58)")
            }
            val modifier = Modifier.background(MaterialTheme.colors.background)
            // Unlike lambda-1's two words, this text repeats the phrase six times, so the same
            // component gets a much longer string.
            val row =
            ArticleSectionRow.ArticleRow(
                    "",
                    "Lorem Ipsum Lorem Ipsum Lorem Ipsum Lorem Ipsum Lorem Ipsum Lorem Ipsum",
                )
            ArticleRowComponent(modifier, row, null, composer, 0, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
