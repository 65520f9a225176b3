/*
 * Gives no-op defaults for three AnimatorListener callbacks, so subclasses implement only
 * onAnimationEnd.
 */
package com.zenvara.client.core.ui

import android.animation.Animator

abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
