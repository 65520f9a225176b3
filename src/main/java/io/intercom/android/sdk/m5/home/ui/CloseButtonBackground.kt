/*
 * Paints a box that fills its parent and is centred in it, coloured with the close button's
 * background colour at the configured opacity, as the content of an animated-visibility block. The
 * BoxScope held from construction supplies align, so an instance only makes sense inside that
 * box's content lambda.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.utilities.toComposeColor
import kotlin.jvm.functions.Function3

internal class CloseButtonBackground(
    private val boxScope: BoxScope,
    private val closeButtonColor: HomeUiState.Content.ContentHeader.CloseButtonColor,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-448362369, changed, -1, "io.intercom.android.sdk.m5.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:233)")
        }

        // align is a BoxScope extension, hence with(boxScope); colour and opacity come from the
        // closeButtonColor fixed at construction, so showing a different colour needs a new
        // instance.
        BoxKt.Box(
            with(boxScope) { Modifier.fillMaxSize().align(Alignment.Center) }
                .background(closeButtonColor.backgroundColor.toComposeColor(closeButtonColor.backgroundOpacity)),
            composer,
            0,
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
