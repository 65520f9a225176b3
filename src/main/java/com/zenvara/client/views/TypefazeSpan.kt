/*
 * A TypefaceSpan that applies a given Typeface object for both drawing and measuring, and fakes
 * any bold or italic style that the previous typeface had but the new one lacks.
 */
package com.zenvara.client.views

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefazeSpan constructor(private val typefaze: Typeface, family: String = "") :
    TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typefaze)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typefaze)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int = paint.typeface?.style ?: 0

        // Keeps the styles the old typeface had that tf lacks: an old bold italic typeface with an
        // italic tf leaves only bold to fake.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f

        paint.typeface = tf
    }
}
