/*
 * Throttles clicks per view: onClick calls the subclass's onDebouncedClick only when that view's
 * previous click is older than minInterval milliseconds.
 */
package com.zenvara.client.core.ui

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

abstract class DebouncedClickListener(
    private val minInterval: Long = 500L
) : View.OnClickListener {
    private val lastClickMap = WeakHashMap<View, Long>()

    override fun onClick(view: View) {
        val lastClickTime = lastClickMap[view]
        val now = SystemClock.uptimeMillis()
        // The time is stored even for suppressed clicks, so with 500 ms, taps at 0, 400 and 800 ms
        // fire only once.
        lastClickMap[view] = now

        if (lastClickTime == null || now - lastClickTime > minInterval) {
            onDebouncedClick(view)
        }
    }

    abstract fun onDebouncedClick(view: View)
}
