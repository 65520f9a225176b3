package com.zenvara.client.clean.presentation.dialog.checkout

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the result is an amount: digits with at most one decimal separator
 * ('.' or ',', as CustomTipDialog parses it) and at most two digits after it.
 */
class CustomTipInputFilter : InputFilter {
    private val amount = Regex("\\d*([.,]\\d{0,2})?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        // null keeps the edit as typed, "" drops it.
        return if (amount.matches(result)) null else ""
    }
}
