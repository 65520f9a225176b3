/*
 * Applies a given Typeface to spanned text for both drawing and measuring. Where the text's
 * earlier style asks for bold or italic that the new face lacks, it fakes that style.
 */
package com.zenvara.client.core.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefazeSpan(
    private val typefaze: Typeface,
    family: String = ""
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typefaze)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typefaze)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the style bits present before but missing from tf: an old BOLD_ITALIC (3) with
        // an ITALIC face (2) gives 1, so bold is faked.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
