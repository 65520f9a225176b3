/*
 * Draws a single anti-aliased, filled circle in one color and serves as one bubble of the Loader
 * row. The color comes from a styled attribute at construction, with white as the fallback, and
 * can be changed later through the color property.
 */
package com.zenvara.client.core.ui.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ui.ColorResources
import com.zenvara.client.core.ui.StyleableResources

class LoaderBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint()

    /**
     * The setter copies the value straight into paint, so when Loader assigns a color after
     * construction, it takes effect at the next draw.
     */
    var color: Int = 0
        @ColorInt set(@ColorInt value) {
            field = value
            paint.color = value
        }

    init {
        context.obtainStyledAttributes(attrs, StyleableResources.LoaderBubble, defStyle, defStyle)
            .apply {
                color = getColor(
                    StyleableResources.LoaderBubble_android_color,
                    this@LoaderBubble.resources.getColorCompat(ColorResources.white)
                )
            }
            .recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the width, so the circle fills a square view; Loader gives every
        // bubble a bubbleSize by bubbleSize layout.
        canvas.drawCircle(width * 0.5f, height * 0.5f, width * 0.5f, paint)
    }
}
