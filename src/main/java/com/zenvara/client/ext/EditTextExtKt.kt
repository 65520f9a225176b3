package com.zenvara.client.ext

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun EditText.hasText(): Boolean = !text.isNullOrEmpty()

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}

/**
 * Puts [filter] in place of any filter of the same class; filters of other classes stay.
 */
fun EditText.replaceFilterOfType(filter: InputFilter) {
    filters = filters.filterNot { it.javaClass == filter.javaClass }.toTypedArray() + filter
}

fun EditText.setMaxLength(maxLength: Int) = replaceFilterOfType(InputFilter.LengthFilter(maxLength))

/**
 * Keeps [counter] showing the text length against [maxLength], e.g. "12/200", from now on.
 */
fun EditText.bindCounter(counter: TextView, maxLength: Int) {
    val update = { length: Int -> counter.text = "$length/$maxLength" }
    update(length())
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = update(s?.length ?: 0)
    })
}

/**
 * Throws Resources.NotFoundException for an id that is no font.
 */
fun TextView.setTypefaceRes(@FontRes id: Int) {
    typeface = ResourcesCompat.getFont(context, id)
}
