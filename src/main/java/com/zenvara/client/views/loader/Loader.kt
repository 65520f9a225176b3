/*
 * Draws a row of three circular LoaderBubble views that pulse in scale, and optionally in alpha,
 * one after another in an endless loop. Size, color, spacing and start scale come from styled
 * attributes or from the public fields. The fields only take effect when startBubbleAnimations
 * rebuilds the bubbles. Visibility drives the cycle: becoming visible cancels the old animators,
 * recreates the bubbles and starts staggered animators, and any other visibility cancels them.
 */
package com.zenvara.client.views.loader

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.zenvara.client.R

import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat

class Loader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val bubbleCount = 3
    private val animationDuration = 500L
    /**
     * Integer division: 500 / 3 = 166 ms, which gives start delays of 0, 166 and 332 ms so the
     * bubbles pulse in sequence.
     */
    private val bubbleDelay = animationDuration / bubbleCount
    var bubbleSize = 0
    var bubbleColor = 0
    var bubbleMargin = 0
    var startScale = 0f
    private var alphaAnimated = false
    /**
     * Holds the running animators so they can be cancelled before a rebuild or on hide; without
     * this list, repeated show events would stack endless animators.
     */
    private val bubbleAnimators = mutableListOf<ObjectAnimator>()

    init {
        // Indices must match the attribute order in R.styleable.Loader: 0 color, 1 margin, 2
        // size, 3 alphaAnimated, 4 startScale.
        val array = context.obtainStyledAttributes(attrs, R.styleable.Loader, defStyle, defStyle)
        bubbleSize = array.getDimensionPixelSize(2, 8.dpToPx())
        bubbleColor = array.getColor(0, resources.getColorCompat(R.color.white))
        bubbleMargin = array.getDimensionPixelSize(1, 10.dpToPx())
        startScale = array.getFloat(4, 0f)
        alphaAnimated = array.getBoolean(3, false)
        array.recycle()

        orientation = HORIZONTAL
        isBaselineAligned = false

        // Starts the bubbles right away for a loader created visible, using the values just read.
        if (visibility == View.VISIBLE) startBubbleAnimations()
    }

    private fun addBubbles() {
        removeAllViews()
        removeAllViewsInLayout()
        for (i in 0 until bubbleCount) {
            val bubble = LoaderBubble(context)
            bubble.color = bubbleColor
            bubble.visibility = View.INVISIBLE
            addView(bubble, LayoutParams(bubbleSize, bubbleSize).also {
                // Only the gaps between bubbles get a margin, so with the defaults the row is 3 ×
                // 8dp + 2 × 10dp = 44dp wide.
                it.rightMargin = if (i < bubbleCount - 1) bubbleMargin else 0
            })
        }
    }

    private fun startBubbleAnimations() {
        bubbleAnimators.forEach { it.cancel() }
        bubbleAnimators.clear()
        addBubbles()
        for (i in 0 until bubbleCount) {
            getChildAt(i).visibility = View.VISIBLE
            animateBubble(getChildAt(i), i * bubbleDelay)
        }
    }

    private fun animateBubble(view: View, delay: Long) {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, 1f)
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f)

        val properties = arrayListOf(scaleX, scaleY)
        if (alphaAnimated) properties.add(alpha)

        // Each pulse grows from startScale to full size in 500 ms and then shrinks back, repeating
        // until cancelled.
        bubbleAnimators += ObjectAnimator.ofPropertyValuesHolder(view, *properties.toTypedArray()).apply {
            duration = animationDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = delay
            start()
        }
    }

    private fun stopBubbleAnimations() {
        bubbleAnimators.forEach { it.cancel() }
        bubbleAnimators.clear()
        for (i in 0 until bubbleCount) {
            getChildAt(i).clearAnimation()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            startBubbleAnimations()
        } else if (childCount > 0) {
            stopBubbleAnimations()
        }
    }
}
