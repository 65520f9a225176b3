/*
 * When the current home state is Content, draws the header backdrop in its configured style, with
 * a backdrop action bound to the view model. The backdrop's height equals the measured header
 * height, converted from pixels to dp with the local density. Both the state and the height are
 * read during composition, so a change to either recomposes this block; any other state draws
 * nothing.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.CompositionLocalsKt
import io.intercom.android.sdk.m5.home.HomeViewModel
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderBackdrop
import kotlin.jvm.functions.Function3

internal class HomeHeaderBackdropLayout(
    private val uiState: State<HomeUiState>,
    private val homeViewModel: HomeViewModel,
    private val headerHeightPx: MutableState<Float>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1523279263, changed, -1, "io.intercom.android.sdk.m5.home.ui.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:97)")
        }
        val currentState = uiState.value
        if (currentState is HomeUiState.Content) {
            val headerBackdropStyle = currentState.header.headerBackdropStyle
            val density = composer.consume(CompositionLocalsKt.getLocalDensity())
            // For example, a 480px header at density 3 gives a 160dp backdrop.
            HomeHeaderBackdrop(
                with(density) { headerHeightPx.value.toDp() },
                headerBackdropStyle,
                HomeScreenHeaderBackdropAction(homeViewModel),
                composer,
                0,
            )
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
