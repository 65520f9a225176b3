/*
 * An input filter that keeps text from being blank, starting with a space or holding runs of
 * whitespace.
 */
package com.zenvara.client.core.ui

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class WhitespaceCollapseFilter : InputFilter {
    private val whitespacePattern = Pattern.compile("\\s{2,}")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Multi-character inserts, such as pastes, are accepted with each run of two or more
        // whitespace characters collapsed to one space.
        if ((source?.length ?: 0) > 1) {
            return source?.replace(whitespacePattern.toRegex(), " ")
        }

        val textAfterChange = StringBuilder()
            .append(dest?.subSequence(0, dstart))
            .append(source?.subSequence(start, end))
            .append(dest?.subSequence(dend, dest.length))
            .toString()

        // Single-character edits and deletions return "" to reject the change when the result
        // would be blank, start with a space or hold a whitespace run; null keeps the change as
        // typed.
        return if (textAfterChange.isBlank() || textAfterChange.startsWith(" ")) {
            ""
        } else {
            if (whitespacePattern.matcher(textAfterChange).find()) "" else null
        }
    }
}
