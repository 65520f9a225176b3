package com.zenvara.client.features.wallet.add_card.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed digits laid into a mask such as "#### #### #### ####": each '#' takes the next
 * character, any other mask character is shown between them. Characters beyond the mask's slots
 * follow as typed; no separator is shown after the last typed character.
 */
class CreditCardMaskTransformation(private val mask: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val out = StringBuilder()
        // Position in the shown text of each typed character, plus one for the end.
        val shown = IntArray(text.length + 1)
        var typed = 0
        for (slot in mask) {
            if (typed >= text.length) break
            if (slot == '#') {
                shown[typed] = out.length
                out.append(text[typed++])
            } else {
                out.append(slot)
            }
        }
        while (typed < text.length) {
            shown[typed] = out.length
            out.append(text[typed++])
        }
        shown[text.length] = out.length
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = shown[offset.coerceIn(0, text.length)]

            override fun transformedToOriginal(offset: Int): Int =
                (0 until text.length).count { shown[it] < offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
