/*
 * Draws a flat rounded placeholder and can lay a moving light band over it. A ShimmerLayout
 * supplies the band's position. The view registers with the shimmer only while it is attached to a
 * window: setShimmer swaps registrations, and the attach and detach callbacks keep them in step.
 * On each draw the band's position is turned from screen coordinates into this view's own
 * coordinates, so several placeholders can share one band as it crosses them.
 */
package com.zenvara.client.core.ui.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import shimmer.ShimmerLayout

/**
 * A grey rounded bar that stands in for content while it loads. Given a [ShimmerLayout], it draws
 * that shimmer's moving highlight over the bar.
 */
class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val skeletonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SKELETON_COLOR }
    private val reflectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val location = IntArray(2)
    /**
     * 4 dp in pixels, e.g. 12 px at density 3.
     */
    private val cornerRadius = 4 * resources.displayMetrics.density
    private var shimmer: ShimmerLayout? = null

    /**
     * The old shimmer is detached before the reference is replaced, so it no longer holds this
     * view. If the view is not attached yet, onAttachedToWindow does the attach later.
     */
    fun setShimmer(shimmer: ShimmerLayout) {
        this.shimmer?.detach(this)
        this.shimmer = shimmer
        if (isAttachedToWindow) shimmer.attach(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmer?.attach(this)
    }

    override fun onDetachedFromWindow() {
        shimmer?.detach(this)
        super.onDetachedFromWindow()
    }

    /**
     * highlightX is taken minus this view's x on screen. Example: highlight at 500 and view at 200
     * gives a centre of 300 inside the view. The gradient fades from transparent to the reflection
     * colour and back across HIGHLIGHT_WIDTH around that point. CLAMP keeps transparent everywhere
     * outside it, so a band that is off the view leaves the bar plain.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, skeletonPaint)
        val shimmer = shimmer ?: return
        getLocationOnScreen(location)
        val centre = shimmer.highlightX - location[0]
        val half = ShimmerLayout.HIGHLIGHT_WIDTH / 2
        // A new shader is built on every draw because the centre changes with each frame of the
        // highlight.
        reflectionPaint.shader = LinearGradient(
            centre - half, 0f, centre + half, 0f,
            intArrayOf(Color.TRANSPARENT, REFLECTION_COLOR, Color.TRANSPARENT), null, Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, reflectionPaint)
    }

    private companion object {
        const val SKELETON_COLOR = 0xFFE6E6E6.toInt()
        const val REFLECTION_COLOR = 0x80FFFFFF.toInt()
    }
}
