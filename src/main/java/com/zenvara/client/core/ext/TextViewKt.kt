/*
 * Helpers for a TextView that clear text, set size, color and strike-through from resources, and
 * estimate line counts from the width of the measured text.
 */
package com.zenvara.client.core.ext

import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

fun TextView.clearText() {
  text = null
}

fun TextView.getLineCountForText(text: String): Int {
  val textWidth = getTextBounds(text).width()
  // Divides the text width by the view width and rounds up, so 250 px over 100 px gives 3; padding
  // and word wrapping are not counted. At a view width of 0 the division yields infinity, which
  // converts to Int.MAX_VALUE.
  return Math.ceil(textWidth.toDouble() / width).toInt()
}

fun TextView.isEmpty() = length() == 0

fun TextView.getTextBounds(text: String) = Rect().apply { paint.getTextBounds(text, 0, text.length, this) }

fun TextView.setStrikeThrough(strikeThrough: Boolean) {
  // Sets or clears only the strike-through bit, so other paint flags keep their values.
  paintFlags = if (strikeThrough) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun TextView.setTextSizeDimen(@DimenRes id: Int) {
  // getDimension already returns scaled pixels, so COMPLEX_UNIT_PX keeps the size from being
  // scaled a second time.
  setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id))
}

fun TextView.setTextColorRes(@ColorRes id: Int) {
  setTextColor(ResourcesCompat.getColor(resources, id, null))
}

/**
 * The same for callers that pass the view: getLineCountForText(textView, text).
 */
@JvmName("getLineCountForTextOf")
fun getLineCountForText(textView: TextView, text: String): Int = textView.getLineCountForText(text)
