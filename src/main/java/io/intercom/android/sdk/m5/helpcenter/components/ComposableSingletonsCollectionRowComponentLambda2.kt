package io.intercom.android.sdk.m5.helpcenter.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

@Suppress("ObjectPropertyName", "MaxLineLength", "ObjectPropertyNaming")
internal object ComposableSingletonsCollectionRowComponentLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(573924819, changed, -1, "io.intercom.android.sdk.m5.helpcenter.components.ComposableSingletons${"$"}CollectionRowComponentKt.lambda-2.<anonymous> (CollectionRowComponent.kt:71)")
            }
            // The content lambda is read from the shared singleton holder each time this body
            // runs, so the Surface draws whatever that holder's lambda-1 renders.
            val composable = `ComposableSingletons$CollectionRowComponentKt`.`lambda-1`
            val value = 0L
            // The same 0L value fills the third and fourth Surface arguments, and the content
            // lambda goes in as the seventh.
            Surface(null, null, value, value, null, 0.0f, composable, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
