/*
 * Shorthands for reading and setting the state of a Material bottom sheet. Some take the
 * behaviour, and others take a raw state Int, as callbacks report it. toFeedState turns the state
 * into the analytics value, and getBottomSheetBehavior reaches the behaviour from a dialog.
 */
package com.zenvara.client.ext

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvara.client.features.analytics.FeedState

/**
 * Only sets the target state; the behaviour itself moves the sheet.
 */
fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.halfExpand() {
    state = BottomSheetBehavior.STATE_HALF_EXPANDED
}

/**
 * False while the sheet is dragging or settling, even on its way to expanded.
 */
fun BottomSheetBehavior<*>.isExpanded(): Boolean = state == BottomSheetBehavior.STATE_EXPANDED

fun BottomSheetBehavior<*>.isCollapsed(): Boolean = state == BottomSheetBehavior.STATE_COLLAPSED

fun BottomSheetBehavior<*>.isHalfExpanded(): Boolean = state == BottomSheetBehavior.STATE_HALF_EXPANDED

/**
 * For a state value held as an Int, rather than read from a behaviour.
 */
fun Int.isCollapsedState(): Boolean = this == BottomSheetBehavior.STATE_COLLAPSED

fun Int.isExpandedOrHalfExpandedState(): Boolean =
    this == BottomSheetBehavior.STATE_EXPANDED || this == BottomSheetBehavior.STATE_HALF_EXPANDED

/**
 * The two in-motion states; a sheet in either is not yet at rest in any position.
 */
fun Int.isDraggingOrSettlingState(): Boolean =
    this == BottomSheetBehavior.STATE_DRAGGING || this == BottomSheetBehavior.STATE_SETTLING

/**
 * The sheet's position as analytics reports it. A sheet that is moving or hidden counts as
 * collapsed.
 */
fun BottomSheetBehavior<*>.toFeedState(): FeedState = when (state) {
    // Only these two states map to their own values. Dragging, settling and hidden all fall
    // through to COLLAPSED.
    BottomSheetBehavior.STATE_EXPANDED -> FeedState.EXPANDED
    BottomSheetBehavior.STATE_HALF_EXPANDED -> FeedState.HALF_EXPANDED
    else -> FeedState.COLLAPSED
}

/**
 * Null for a dialog that is not a bottom sheet.
 */
fun Dialog.getBottomSheetBehavior(): BottomSheetBehavior<*>? = (this as? BottomSheetDialog)?.behavior
