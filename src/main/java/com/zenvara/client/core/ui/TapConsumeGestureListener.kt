/*
 * A gesture listener that reports every single tap-up as handled.
 */
package com.zenvara.client.core.ui

import android.view.GestureDetector
import android.view.MotionEvent

class TapConsumeGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = true
}
