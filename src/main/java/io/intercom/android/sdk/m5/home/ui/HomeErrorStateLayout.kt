/*
 * Lays out the home error state as a column: the error header, then a spacer, then the error body,
 * with the spacer sized so the body sits vertically centred in the space left below the header.
 * The header and the body both report their measured pixel heights into shared state through
 * remembered positioning callbacks. The spacer height is computed from those values on the next
 * composition. It draws only when the state given at construction is Error.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Dp
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.header.HomeErrorHeader
import kotlin.jvm.functions.Function3

/**
 * dirty holds the caller's change flags, and only the three bits for onCloseClick are forwarded;
 * boxWithConstraintsScope supplies the maxHeight used for centring.
 */
internal class HomeErrorStateLayout(
    private val homeState: HomeUiState,
    private val headerHeightPx: MutableState<Float>,
    private val topPadding: Float,
    private val onCloseClick: () -> Unit,
    private val dirty: Int,
    private val errorHeightPx: MutableState<Float>,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(681452821, changed, -1, "io.intercom.android.sdk.m5.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:119)")
        }
        val state = homeState
        // Any state other than Error emits nothing between the trace calls.
        if (state is HomeUiState.Error) {
            // Column layout node: measure policy, node creation and updates
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val uiNode = ComposeUiNode.Companion
            val constructor = uiNode.Constructor
            val materializer = LayoutKt.b(modifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, uiNode.SetMeasurePolicy)
            updater.set(localMap, uiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = uiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Column content
            composer.startReplaceableGroup(1157296644)
            // The header callback is remembered with headerHeightPx as its key, so recompositions
            // reuse one instance and the positioning modifier stays equal.
            val headerHeightChanged = composer.changed(headerHeightPx)
            var onHeaderPositioned = composer.rememberedValue()
            if (headerHeightChanged || onHeaderPositioned === Composer.Empty) {
                onHeaderPositioned = ErrorHeaderHeightSetter(headerHeightPx)
                composer.updateRememberedValue(onHeaderPositioned)
            }
            composer.endReplaceableGroup()
            val headerModifier = modifier.onGloballyPositioned(onHeaderPositioned as (LayoutCoordinates) -> Unit)
            // dirty shr 15 and 0x1c00 groups as (dirty shr 15) and 0x1c00, so dirty bits 25 to 27
            // land in bits 10 to 12, the fourth parameter's slot, onCloseClick.
            HomeErrorHeader(
                headerModifier,
                state.header,
                Dp(topPadding),
                onCloseClick,
                composer,
                dirty shr 15 and 0x1c00,
                0,
            )
            // Density converts between the constraint height in dp and the measured heights in
            // pixels.
            val density = composer.consume(CompositionLocalsKt.getLocalDensity())
            // Spacer that vertically centers the error content in the remaining space
            val centeredHeight = with(density) {
                ((boxWithConstraintsScope.maxHeight.toPx() - headerHeightPx.value - errorHeightPx.value) / 2).toDp()
            }
            // Example: a maxHeight of 800dp at density 2 is 1600px. With a 400px header and a
            // 600px body, (1600 - 400 - 600) / 2 = 300px, or 150dp, and with topPadding 24 the
            // spacer is 126dp. Until the callbacks report, the heights are whatever the states
            // first held; their later writes trigger recomposition because the values are read
            // here.
            SpacerKt.Spacer(modifier.height(centeredHeight - Dp(topPadding)), composer, 0)
            val errorState = state.errorState
            composer.startReplaceableGroup(1157296644)
            // This uses the same keyed remembering as the header, here for the body's height
            // setter.
            val errorHeightChanged = composer.changed(errorHeightPx)
            var onErrorPositioned = composer.rememberedValue()
            if (errorHeightChanged || onErrorPositioned === Composer.Empty) {
                onErrorPositioned = ErrorContentHeightSetter(errorHeightPx)
                composer.updateRememberedValue(onErrorPositioned)
            }
            composer.endReplaceableGroup()
            HomeErrorContent(
                errorState,
                modifier.onGloballyPositioned(onErrorPositioned as (LayoutCoordinates) -> Unit),
                composer,
                0,
                0,
            )

            // These calls close the content group, the node and the two outer groups, innermost
            // first; the order must mirror the opening calls.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
