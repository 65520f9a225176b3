/*
 * Shows a row of three filled circles that pulse in turn as a busy indicator. Styled attributes
 * set their size, color, spacing, starting scale and whether opacity also fades, and the init
 * block reads them once. Each start cancels old animators, rebuilds the child bubbles and gives
 * each one an endlessly reversing scale animator with a staggered start delay. Visibility drives
 * the whole cycle: becoming visible restarts everything, and becoming hidden cancels the animators
 * and removes the bubbles.
 */
package com.zenvara.client.core.ui.loader

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ui.ColorResources
import com.zenvara.client.core.ui.StyleableResources

class Loader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val bubbleCount = 3
    private val duration = 500L
    /**
     * Long division: 500 / 3 gives 166 ms, so the bubbles start at 0, 166 and 332 ms.
     */
    private val delay = duration / bubbleCount
    /**
     * Keeps every running animator so stopAnimations can cancel them; it is cleared on each stop,
     * so it only ever holds the current set.
     */
    private val animators: MutableList<ObjectAnimator> = mutableListOf()

    private var bubbleSize = 0
    private var bubbleColor = 0
    private var bubbleMargin = 0
    private var startScale = 0f
    private var changeOpacity = false

    init {
        context.obtainStyledAttributes(attrs, StyleableResources.Loader, defStyle, defStyle)
            .apply {
                bubbleSize = getDimensionPixelSize(
                    StyleableResources.Loader_bubbleSize,
                    8.dpToPx()
                )
                bubbleColor = getColor(StyleableResources.Loader_android_color, this@Loader.resources.getColorCompat(ColorResources.white))
                bubbleMargin = getDimensionPixelSize(
                    StyleableResources.Loader_bubbleMargin,
                    10.dpToPx()
                )
                // With the default of 0, each bubble shrinks away to nothing at the low end of its
                // cycle.
                startScale = getFloat(StyleableResources.Loader_startScale, 0f)
                changeOpacity =
                    getBoolean(StyleableResources.Loader_changeOpacity, false)
            }
            .recycle()

        orientation = HORIZONTAL
        isBaselineAligned = false

        // A view inflated while hidden builds no bubbles until onVisibilityChanged reports
        // VISIBLE.
        if (visibility == VISIBLE) {
            startAnimations(context)
        }
    }

    private fun addBubbles(context: Context) {
        removeAllViews()
        removeAllViewsInLayout()

        repeat(bubbleCount) { i ->
            val bubble = LoaderBubble(context)
            bubble.color = bubbleColor
            // Bubbles start hidden and are shown only in startAnimations, just before their
            // animators start.
            bubble.visibility = INVISIBLE
            addView(
                bubble,
                LayoutParams(bubbleSize, bubbleSize).apply {
                    // Only the gaps between bubbles get a margin, so with the defaults the row is
                    // 3 × 8dp plus 2 × 10dp, which is 44dp wide.
                    rightMargin = if (i < bubbleCount - 1) this@Loader.bubbleMargin else 0
                }
            )
        }
    }

    private fun startAnimations(context: Context) {
        // Stopping first keeps a second start from stacking new animators on top of ones that are
        // still running.
        stopAnimations()
        addBubbles(context)

        repeat(bubbleCount) { i ->
            getChildAt(i).visibility = VISIBLE
            animateBubble(getChildAt(i), i * this.delay)
        }
    }

    private fun animateBubble(view: View, delay: Long) {
        val scale1 = PropertyValuesHolder.ofFloat(
            View.SCALE_X,
            startScale,
            1f
        )
        val scale2 = PropertyValuesHolder.ofFloat(
            View.SCALE_Y,
            startScale,
            1f
        )
        val opacity = PropertyValuesHolder.ofFloat(View.ALPHA, .2f, 1f)

        val holders = arrayListOf(scale1, scale2)
        if (changeOpacity) holders.add(opacity)

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray())
        animator.duration = this.duration
        // The scale swings from startScale up to 1 over 500 ms and back again, forever. The start
        // delay applies only before the first run, so the stagger stays as a fixed phase offset
        // between the bubbles.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = delay
        animator.start()

        animators.add(animator)
    }

    /**
     * Besides halting the animation, this removes the bubbles, and they come back only when the
     * view next turns VISIBLE.
     */
    fun stopAnimations() {
        animators.forEach { it.cancel() }
        animators.clear()

        removeAllViews()
        removeAllViewsInLayout()
    }

    /**
     * This is also called when an ancestor's visibility changes, so changedView may be a parent.
     * The childCount check skips stopping when no bubbles exist.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE) {
            startAnimations(changedView.context)
        } else if (childCount > 0) {
            stopAnimations()
        }
    }
}
