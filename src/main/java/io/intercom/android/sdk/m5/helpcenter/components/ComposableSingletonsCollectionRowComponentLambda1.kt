package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.helpcenter.collections.CollectionViewState
import kotlin.jvm.internal.Lambda

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming")
internal object ComposableSingletonsCollectionRowComponentLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed & 0b1011 == 0b0010 and the composer is skipping; otherwise it
        // draws the row.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-824396529, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}CollectionRowComponentKt.lambda-1.<anonymous> (CollectionRowComponent.kt:72)")
            }
            val collectionRow =
            CollectionViewState.CollectionRowData("", "Lorem Ipsum Dolor Sit", 0, "Lorem Ipsum Dolor Sit Lorem Ipsum Dolor Sit Lorem Ipsum Dolor Sit Lorem Ipsum Dolor Sit", 3, 2)
            // The empty lambda means whatever the component invokes through its second parameter
            // does nothing, and null fills its third parameter.
            CollectionRowComponent(collectionRow, {}, null, composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
