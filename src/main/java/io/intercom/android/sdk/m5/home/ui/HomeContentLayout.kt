/*
 * Emits the home content state as a column: first a header whose alpha depends on the scroll
 * position and whose measured height is written back to shared state, then the body built by
 * HomeContentScreen, with the click callbacks passed through. It runs only when the state given at
 * construction is Content; otherwise it draws nothing. The reported header height feeds the fade
 * on later compositions because the height state is read while composing. Groups and the layout
 * node are opened and closed in strict nesting order around the children.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.header.HomeContentHeader
import io.intercom.android.sdk.models.Conversation
import kotlin.jvm.functions.Function3

/**
 * dirty carries the caller's change flags for the callbacks, three bits per parameter; they are
 * moved into new slots before they reach HomeContentScreen.
 */
internal class HomeContentLayout(
    private val homeState: HomeUiState,
    private val scrollState: ScrollState,
    private val headerHeightPx: MutableState<Float>,
    private val topPadding: Float,
    private val onMessagesClicked: () -> Unit,
    private val onHelpClicked: () -> Unit,
    private val onTicketsClicked: () -> Unit,
    private val onTicketItemClicked: (String) -> Unit,
    private val onNewConversationClicked: () -> Unit,
    private val onConversationClicked: (Conversation) -> Unit,
    private val onTicketLinkClicked: (TicketType) -> Unit,
    private val dirty: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1587725453, changed, -1, "io.intercom.android.sdk.m5.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:168)")
        }
        val state = homeState
        // Any state other than Content emits nothing, leaving only the trace calls.
        if (state is HomeUiState.Content) {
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
            // The first composition creates a new layout node; recompositions reuse the one
            // already held in the slot table, and endNode must follow in both cases.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, uiNode.SetMeasurePolicy)
            updater.set(localMap, uiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = uiNode.SetCompositeKeyHash
            // The composite key hash is pushed to the node only when the node is new or the hash
            // differs from the one remembered last time.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Column content
            val fadedModifier = modifier.alpha(
                getHeaderContentOpacity(scrollState.value, headerHeightPx.value)
            )
            // Header alpha comes from the scroll position and the measured header height, and
            // reading both here recomposes the block when either changes. The setter is remembered
            // with headerHeightPx as its key, so one instance is reused and is rebuilt only when a
            // different state object arrives.
            composer.startReplaceableGroup(1157296644)
            val headerHeightChanged = composer.changed(headerHeightPx)
            var onHeaderPositioned = composer.rememberedValue()
            if (headerHeightChanged || onHeaderPositioned === Composer.Empty) {
                onHeaderPositioned = ContentHeaderHeightSetter(headerHeightPx)
                composer.updateRememberedValue(onHeaderPositioned)
            }
            composer.endReplaceableGroup()
            // The cast is needed because rememberedValue returns an untyped slot value.
            val headerModifier = fadedModifier.onGloballyPositioned(onHeaderPositioned as (LayoutCoordinates) -> Unit)
            HomeContentHeader(headerModifier, state.header, Dp(topPadding), composer, 64, 0)

            // Forward the changed flags of the click callbacks
            val shiftedDirty = dirty shl 3
            // Each parameter takes a three-bit slot in the flags, starting at bit 1. Shifting by 3
            // moves dirty bits 4 to 15 up one slot, e.g. bits 4 to 6 become bits 7 to 9 for
            // onMessagesClicked. Bits 19 to 24 already line up, bits 28 to 30 move down to 25 to
            // 27, and 0x40 sets the state slot. The trailing 1 marks the first parameter as
            // defaulted, which matches the null.
            HomeContentScreen(
                null,
                state,
                onMessagesClicked,
                onHelpClicked,
                onTicketsClicked,
                onTicketItemClicked,
                onNewConversationClicked,
                onConversationClicked,
                onTicketLinkClicked,
                composer,
                (shiftedDirty and 0x70000) or
                        ((shiftedDirty and 0x380) or 0x40 or (shiftedDirty and 0x1c00) or (0xe000 and shiftedDirty)) or
                        (0x380000 and dirty) or
                        (0x1c00000 and dirty) or
                        (0xe000000 and (dirty shr 3)),
                1,
            )

            // These four calls close the content group, the node and the two outer groups,
            // innermost first; reordering or dropping one leaves the composer unbalanced.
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
