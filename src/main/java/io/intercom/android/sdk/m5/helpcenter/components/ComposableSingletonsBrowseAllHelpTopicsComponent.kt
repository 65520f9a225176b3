package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.R

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming", "UNCHECKED_CAST")
internal object `ComposableSingletons$BrowseAllHelpTopicsComponentKt` {
    /**
     * The RowScope receiver is ignored as _, so the icon, spacer and label are laid out by
     * whatever Row invokes this content.
     */
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(572946643, false) { _: RowScope, composer: Composer, changed: Int ->
        if (changed and 0b0101_0001 == 0b0001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(572946643, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}BrowseAllHelpTopicsComponentKt.lambda-1.<anonymous> (BrowseAllHelpTopicsComponent.kt:42)")
            }
            val intercom_article_book_icon = R.drawable.intercom_article_book_icon
            // The painter is loaded from the drawable resource during composition, and null is
            // passed as the icon's content description.
            Icon(painterResource(intercom_article_book_icon, composer, 0), null, null, 0L, composer, 56, 12)
            // Modifier.size with a single value sets both width and height, so this gap is a 6 dp
            // square between icon and label.
            val width = 6.dp
            val modifier = Modifier.size(width)
            Spacer(modifier, composer, 6)
            val intercom_browse_all_help_topics = R.string.intercom_browse_all_help_topics
            // The label is resolved through the composer, so it follows the current locale's
            // string resources.
            val stringResource = stringResource(intercom_browse_all_help_topics, composer, 0)
            // The style copies body1 and replaces only its colour with colors.primary, so the
            // label keeps the theme's body1 typography but takes the primary colour.
            Text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2025102244, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2025102244, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}BrowseAllHelpTopicsComponentKt.lambda-2.<anonymous> (BrowseAllHelpTopicsComponent.kt:93)")
            }
            BrowseAllHelpTopicsComponent(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same shape as lambda-2, but it draws BrowseAllHelpTopicsAsItem instead of
     * BrowseAllHelpTopicsComponent.
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-939272628, false) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-939272628, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}BrowseAllHelpTopicsComponentKt.lambda-3.<anonymous> (BrowseAllHelpTopicsComponent.kt:101)")
            }
            BrowseAllHelpTopicsAsItem(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit> as Function2<Composer, Int, Unit>
}
