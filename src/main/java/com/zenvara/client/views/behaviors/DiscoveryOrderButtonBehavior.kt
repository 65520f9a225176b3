/*
 * Moves a floating ImageButton up above a sliding panel in a CoordinatorLayout, and back down when
 * that panel collapses. dependencyType picks which panel counts as a dependency, cart or upcoming,
 * and layoutDependsOn matches it by view id. CoordinatorLayout then calls onDependentViewChanged
 * whenever that panel changes, and that method animates the button's translationY.
 */
package com.zenvara.client.views.behaviors

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zenvara.client.R
import com.zenvara.client.core.ext.dpToPx

class DiscoveryOrderButtonBehavior : CoordinatorLayout.Behavior<ImageButton> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Read on each layoutDependsOn call, so NONE makes the button ignore both panels.
     */
    var dependencyType = Dependency.NONE

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageButton, dependency: View): Boolean {
        return (dependencyType == Dependency.CART && dependency.id == R.id.fcvCart)
                || (dependencyType == Dependency.UPCOMING && dependency.id == R.id.fcvUpcomingPanel)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageButton, dependency: View): Boolean {
        // Lift the button above the dependency panel, or drop it back when the panel has no height
        val startY = if (dependency.height == 0) child.translationY else 0f
        // For a 100dp panel, endY is -(100dp - 12dp) = -88dp, so the button sits 12dp into the
        // panel's top; a zero-height panel sends it back to 0 from wherever it is.
        val endY = if (dependency.height != 0) -(dependency.height - 12.dpToPx()).toFloat() else 0f

        ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, startY, endY).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            start()
        }

        return false
    }

    enum class Dependency {
        CART, UPCOMING, NONE
    }
}
