// Stand-in for com.redmadrobot:input-mask-android (not served here), written from the app's calls.
// A format such as "[0000] [0000]" holds blocks in square brackets, where each 0 takes one digit,
// and separators outside them, which are written between the digits but are not part of the value.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

class Mask private constructor(format: String) {

    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val complete: Boolean,
    )

    /** null is a digit slot, any other element a separator. */
    private val elements: List<Char?> = parse(format)

    fun apply(text: CaretString): Result {
        val input = text.string
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.FORWARD)?.autocompleteValue ?: false
        val output = StringBuilder()
        val extracted = StringBuilder()
        var caret = -1
        var index = 0
        var element = 0
        while (element < elements.size) {
            val separator = elements[element]
            if (separator == null) {
                // Characters that do not fit the slot are dropped.
                while (index < input.length && !input[index].isDigit()) index++
                if (index >= input.length) break
                if (caret < 0 && index >= text.caretPosition) caret = output.length
                output.append(input[index])
                extracted.append(input[index])
                index++
            } else if (index < input.length && input[index] == separator) {
                output.append(separator)
                index++
            } else if (input.drop(index).any { it.isDigit() }) {
                output.append(separator)
            } else {
                break
            }
            element++
        }
        if (autocomplete && index >= input.length) {
            while (element < elements.size && elements[element] != null) output.append(elements[element++]!!)
        }
        if (caret < 0) caret = output.length
        val complete = extracted.length == elements.count { it == null }
        return Result(
            CaretString(output.toString(), caret, text.caretGravity),
            extracted.toString(),
            complete,
        )
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        /** customNotations: the app defines none, so only the digit slot 0 is known. */
        @Synchronized
        fun getOrCreate(format: String, customNotations: List<*>): Mask =
            cache.getOrPut(format) { Mask(format) }

        private fun parse(format: String): List<Char?> {
            val elements = ArrayList<Char?>()
            var inBlock = false
            for (char in format) {
                when {
                    char == '[' && !inBlock -> inBlock = true
                    char == ']' && inBlock -> inBlock = false
                    inBlock && char == '0' -> elements.add(null)
                    inBlock -> throw IllegalArgumentException("Unsupported mask symbol '$char' in $format")
                    else -> elements.add(char)
                }
            }
            require(!inBlock) { "Unclosed block in $format" }
            return elements
        }
    }
}
