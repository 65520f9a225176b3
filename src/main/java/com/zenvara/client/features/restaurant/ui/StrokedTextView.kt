/*
 * Text view that outlines its text by drawing it twice in onDraw, first as strokes in the stroke
 * color and then filled in the normal text color. Changing the text color while drawing would
 * request another redraw, so an isDrawing flag makes invalidate ignore those requests. A stroke
 * width of zero, the default, skips the outline.
 */
package com.zenvara.client.features.restaurant.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads

open class StrokedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var isDrawing = false

    private var _strokeColor = 0x00000000
    private var _strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()

    init {
        // Without setStrokeColor the outline matches the text color and only thickens the glyphs.
        _strokeColor = currentTextColor
        setStrokeWidth(DEFAULT_STROKE_WIDTH.toFloat())
    }

    /**
     * Ignoring invalidate during onDraw stops the setTextColor calls there from scheduling an
     * endless chain of redraws.
     */
    override fun invalidate() {
        if (isDrawing) return

        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (_strokeWidth > 0) {
            isDrawing = true
            val textColor = currentTextColor
            val paint = paint

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = _strokeWidth

            setTextColor(_strokeColor)
            super.onDraw(canvas)

            // The fill style is restored so the second pass and later frames are not drawn as
            // strokes.
            paint.style = Paint.Style.FILL
            setTextColor(textColor)
            super.onDraw(canvas)

            isDrawing = false
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * This does not invalidate, so the new color shows only on the next redraw.
     */
    fun setStrokeColor(color: Int) {
        _strokeColor = color
    }

    /**
     * The width is in sp and truncated to whole pixels, so 1.5sp at scale 2 gives 3px but 1.2sp at
     * scale 1 gives 1px.
     */
    fun setStrokeWidth(width: Float) {
        _strokeWidth = spToPx(context, width).toFloat()
    }

    /**
     * The unit is a TypedValue COMPLEX_UNIT constant, and the result keeps its fraction.
     */
    fun setStrokeWidth(unit: Int, width: Float) {
        _strokeWidth = TypedValue.applyDimension(
            unit,
            width,
            context.resources.displayMetrics
        )
    }

    private fun spToPx(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp, context.resources.displayMetrics
        ).toInt()
    }

    companion object {
        private const val DEFAULT_STROKE_WIDTH = 0
    }
}
