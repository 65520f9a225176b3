/*
 * A MotionLayout TransitionListener with no-op start and trigger callbacks, so subclasses
 * implement only onTransitionChange and onTransitionCompleted.
 */
package com.zenvara.client.core.ui

import androidx.constraintlayout.motion.widget.MotionLayout

abstract class SimpleTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = Unit

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
