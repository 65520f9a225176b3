/*
 * Builds a TypefaceClickableSpan whose click runs the given lambda and ignores the clicked view.
 */
package com.zenvara.client.core.ui

import android.graphics.Typeface
import android.view.View

fun createClickableSpan(typeface: Typeface? = null, onClick: () -> Unit): TypefaceClickableSpan {
    return object : TypefaceClickableSpan(typeface) {
        override fun onClick(widget: View) {
            onClick.invoke()
        }
    }
}
