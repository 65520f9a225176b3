/*
 * A clickable span base that draws linked text in the given typeface with no underline; a null
 * typeface leaves the paint on its default.
 */
package com.zenvara.client.core.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TypefaceClickableSpan(
    private val typeface: Typeface? = null
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
        ds.isUnderlineText = false
    }
}
