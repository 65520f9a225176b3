package com.zenvara.client.ext

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.isAdapterEmpty(): Boolean = this.itemCount == 0

/**
 * Smoothly scrolls the RecyclerView to the item at [position], snapping it to the start.
 * Does nothing unless the layout manager is a [LinearLayoutManager].
 *
 * @param position The adapter position to scroll to.
 * @param offset The offset in pixels added to the distance to scroll.
 * @param instant If true, scrolls at a near-instant speed. If false, scrolls at the default speed.
 * @param onEnd A callback to invoke when the target needs no more scrolling and when scrolling stops.
 */
public fun RecyclerView.scrollToPositionSmooth(
    position: Int,
    offset: Int = 0,
    instant: Boolean = false,
    onEnd: (() -> Unit)? = null,
) = layoutManager?.let { after ->

    if (after is LinearLayoutManager) {
        // Only a LinearLayoutManager gets a scroller; with any other manager, or none, the call
        // does nothing and returns Unit.
        object : LinearSmoothScroller(context) {
            // Snap to start
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // Distance that puts the view's start at the box start plus offset, e.g. boxStart
                // 0, viewStart 120, offset 0 gives -120. Zero means it is already in place, so
                // onEnd is called here.
                val dt = boxStart - viewStart + offset
                if (dt == 0) onEnd?.invoke()
                return dt
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return if (instant)
                    // Milliseconds per pixel, so 1000 px takes about 1 ms and the scroll looks
                    // instant.
                    0.001f
                else
                    super.calculateSpeedPerPixel(displayMetrics)
            }

            override fun onStop() {
                val view = this@scrollToPositionSmooth
                // The end of the scroll is reported only when the scroll state turns idle.
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            view.removeOnScrollListener(this)
                            onEnd?.invoke()
                        }
                    }
                })
            }

            // Snap to start
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }.also { scroller ->
            scroller.targetPosition = position
            after.startSmoothScroll(scroller)
        }
    }

} ?: Unit
