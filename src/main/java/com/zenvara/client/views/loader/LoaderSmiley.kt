/*
 * Draws a stroked smile arc whose width, color and line thickness come from styled attributes, and
 * sizes the view to a thin strip of that width. The arc path is built once in init. onMeasure
 * fixes the view at size × 0.3·size, and onDraw shifts the canvas up so the arc fits into that
 * strip.
 */
package com.zenvara.client.views.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenvara.client.R

import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat

class LoaderSmiley @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    private val paint = Paint()
    private val path = Path()
    private var size = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoaderSmiley, defStyle, defStyle)
        size = array.getDimensionPixelSize(0, 44.dpToPx())
        val color = array.getColor(1, resources.getColorCompat(R.color.light_grey_2))
        val stroke = array.getDimensionPixelSize(2, 4.dpToPx()).toFloat()
        array.recycle()

        // Lower arc of an ellipse forms the smile
        path.arcTo(RectF(0f, 0f, size.toFloat(), size * .5f), 30f, 120f, true)

        paint.apply {
            setColor(color)
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.BUTT
            pathEffect = CornerPathEffect(10f)
            isAntiAlias = true
            strokeWidth = stroke
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // With the default 44dp size, the ellipse is 44 × 22dp and the arc from 30° to 150° spans
        // y ≈ 16.5 to 22dp; shifting up by 13.2dp puts it at about 3.3 to 8.8dp, inside the
        // measured height.
        canvas?.translate(0f, -(size * .3f))
        canvas?.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The parent's measure specs are ignored; for example, 44dp gives 44dp × 13.2dp, truncated
        // to whole pixels.
        setMeasuredDimension(size, (size * .3).toInt())
    }
}
