@file:JvmName("KeyboardStateKt")

package com.zenvara.client.clean.presentation.fragment

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import kotlin.math.ceil

fun FragmentActivity.bindKeyboardStateEvents() {
    val rootView = findViewById<ViewGroup>(android.R.id.content)
    this.lifecycle.addObserver(ViewGroupHolder(rootView))
}

/**
 * Detects if the keyboard is currently open over the activity's content view.
 *
 * The [visibleThreshold] is the minimum hidden height, in dp, to consider the screen
 * partially hidden due to the keyboard.
 */
fun FragmentActivity.isKeyboardOpen(visibleThreshold: Float = 100F): Boolean {
    val decorView = findViewById<ViewGroup>(android.R.id.content)
    val rect = Rect()
    decorView.getWindowVisibleDisplayFrame(rect)

    // Hidden height is the root height minus the bottom of the visible frame.
    val heightDiff = decorView.rootView.height - rect.bottom
    // Example: density 2.75 gives a threshold of ceil(275) = 275 px. With root 2000 and bottom
    // 1200 the difference is 800, so the keyboard counts as open.
    val visibleThresholdPx = ceil(visibleThreshold * Resources.getSystem().displayMetrics.density)

    return heightDiff > visibleThresholdPx
}

/**
 * Same test for the window holding this view group. It uses system density, not the view's
 * resources.
 */
fun ViewGroup.isKeyboardOpen(visibleThreshold: Float = 100F): Boolean {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)

    val heightDiff = rootView.height - rect.bottom
    val visibleThresholdPx = ceil(visibleThreshold * Resources.getSystem().displayMetrics.density)

    return heightDiff > visibleThresholdPx
}
