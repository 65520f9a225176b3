// Stand-in for me.onebone:toolbar-compose (not served here), written from the app's calls.
// A scaffold whose toolbar is as tall as its tallest child when expanded and shrinks, down to its
// shortest child, while the body below it is scrolled up; the body scrolls back first, then the
// toolbar expands again (ScrollStrategy.ExitUntilCollapsed).
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Stable
class CollapsingToolbarState {
    /** The toolbar's height now, in pixels; unlimited until the first layout clamps it. */
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set
    var minHeight by mutableIntStateOf(0)
        private set
    var maxHeight by mutableIntStateOf(0)
        private set

    /** 1 when fully expanded, 0 when fully collapsed. */
    val progress: Float
        get() = if (maxHeight == minHeight) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun updateBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
        height = height.coerceIn(min, max)
    }

    /** Grows (positive) or shrinks the toolbar by up to delta pixels and returns what it used. */
    internal fun dispatchRawDelta(delta: Float): Float {
        val target = (height + delta.roundToInt()).coerceIn(minHeight, maxHeight)
        val used = target - height
        height = target
        return used.toFloat()
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

/**
 * Only ExitUntilCollapsed is defined here. The library's enum also has EnterAlways and
 * EnterAlwaysCollapsed, so those strategies cannot be asked for.
 */
enum class ScrollStrategy {
    ExitUntilCollapsed,
}

/**
 * Only pin and road are offered here. The library's scope also has parallax, which this stub
 * lacks.
 */
class CollapsingToolbarScope internal constructor() {
    /** The child stays at the top start of the toolbar whatever its height. */
    fun Modifier.pin(): Modifier = this.then(ToolbarChildData(road = null))

    /** The child moves from whenExpanded to whenCollapsed as the toolbar collapses. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        this.then(ToolbarChildData(road = whenCollapsed to whenExpanded))
}

private class ToolbarChildData(val road: Pair<Alignment, Alignment>?) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ToolbarChildData
}

/**
 * This stub takes no enabled flag or toolbarModifier, both of which the library's scaffold
 * accepts. As a result, toolbar scrolling cannot be switched off, and nothing can be applied to
 * the toolbar's own layout.
 */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable BoxScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            // Scrolling up collapses the toolbar before the body moves.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero

            // Scrolling down expands the toolbar once the body is back at its top.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero
        }
    }
    val scope = remember { CollapsingToolbarScope() }
    Layout(
        content = {
            CollapsingToolbarLayout(toolbarState) { scope.toolbar() }
            Box(content = body)
        },
        modifier = modifier.nestedScroll(connection),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose)
        val bodyHeight = (constraints.maxHeight - toolbarPlaceable.height).coerceAtLeast(0)
        val bodyPlaceable = measurables[1].measure(
            if (constraints.hasBoundedHeight) loose.copy(maxHeight = bodyHeight) else loose
        )
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (toolbarPlaceable.height + bodyPlaceable.height).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            bodyPlaceable.placeRelative(0, toolbarPlaceable.height)
            toolbarPlaceable.placeRelative(0, 0)
        }
    }
}

@Composable
private fun CollapsingToolbarLayout(state: CollapsingToolbarState, content: @Composable () -> Unit) {
    Layout(content = content, modifier = Modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val minHeight = placeables.minOfOrNull { it.height } ?: 0
        val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
        state.updateBounds(minHeight, maxHeight)
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = state.height.coerceIn(constraints.minHeight, constraints.maxHeight.coerceAtLeast(constraints.minHeight))
        val progress = state.progress
        layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                val data = measurables[index].parentData as? ToolbarChildData
                val road = data?.road
                if (road != null) {
                    val size = IntSize(placeable.width, placeable.height)
                    val space = IntSize(width, height)
                    val collapsed = road.first.align(size, space, LayoutDirection.Ltr)
                    val expanded = road.second.align(size, space, LayoutDirection.Ltr)
                    placeable.placeRelative(
                        IntOffset(
                            lerp(collapsed.x, expanded.x, progress),
                            lerp(collapsed.y, expanded.y, progress),
                        )
                    )
                } else {
                    placeable.placeRelative(0, 0)
                }
            }
        }
    }
}

private fun lerp(start: Int, stop: Int, fraction: Float): Int = (start + (stop - start) * fraction).roundToInt()
