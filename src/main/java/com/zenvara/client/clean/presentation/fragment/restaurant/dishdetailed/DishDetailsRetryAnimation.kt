/*
 * Blinks the view at a given position and plays haptic feedback. The animator is kept in the
 * view's tag, so a repeat call ends the previous blink first. Nothing happens when no view exists
 * for the position.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.zenvara.client.core.ext.performHaptic

internal class DishDetailsRetryAnimation(
    private val fragment: DishDetailsFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        val target = fragment.getRequiredViewAtPosition(position) ?: return
        (target.tag as ObjectAnimator?)?.end()

        val objectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f).apply {
            duration = 200
            repeatMode = ObjectAnimator.REVERSE
            // With REVERSE and three repeats the animation runs four times at 200 ms each: 1 to 0,
            // 0 to 1, 1 to 0, 0 to 1. That takes 800 ms and ends fully opaque.
            repeatCount = 3
            interpolator = AccelerateDecelerateInterpolator()
        }
        target.tag = objectAnimator
        objectAnimator.start()

        fragment.binding.root.performHaptic(0)
    }
}
