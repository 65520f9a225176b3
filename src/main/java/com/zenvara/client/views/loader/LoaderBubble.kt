/*
 * Draws a filled, anti-aliased circle in a single color, used as one dot of Loader.
 */
package com.zenvara.client.views.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenvara.client.R

import com.zenvara.client.core.ext.getColorCompat

class LoaderBubble @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    private val paint = Paint()

    var color = 0
        set(value) {
            field = value
            // Keeps the paint in step so the new color is used from the next draw.
            paint.color = field
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoaderBubble, defStyle, defStyle)
        color = array.getColor(0, resources.getColorCompat(R.color.white))
        array.recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The radius is half the width, so a square size such as Loader's bubbleSize × bubbleSize
        // fills the view edge to edge.
        canvas?.drawCircle(width * .5f, height * .5f, width * .5f, paint)
    }
}
