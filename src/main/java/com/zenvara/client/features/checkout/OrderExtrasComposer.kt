package com.zenvara.client.features.checkout

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.order.choice.SetChoice

/**
 * Converts [ChoiceNode] list to text: modifiers are separated by commas,
 * every top-level set ends with a line break, and the comment follows at the end.
 */
class OrderExtrasComposer {
    /**
     * Mutable so callers can change the highlight applied to unavailable modifiers; read when each
     * span is created.
     */
    var color = Color.Black.toArgb()

    /**
     * Creates Spannable from [nodes].
     *
     * @param nodes collection of [ChoiceNode]
     * @param comment extra text
     * @param withPrice flag to toggle prices
     */
    fun compose(nodes: List<ChoiceNode>, comment: String? = null, withPrice: Boolean = true): Spannable {
        val result = SpannableStringBuilder()
        val modifiers = getModifiersSpannable(nodes, withPrice, 0)
        if (modifiers.isNotEmpty()) {
            result.append(modifiers)

            // delete last comma
            val separator = result.lastIndexOf(", ")
            if (separator >= 0 && result.substring(separator + 2).isBlank()) {
                result.delete(separator, result.length)
            }
            // Put back the break so a comment, if any, starts on its own line.
            result.append("\n")
        }
        comment?.let {
            result.append(it)
        }

        // trim surrounding whitespace
        return SpannableString.valueOf(result.trim())
    }

    /**
     * Creates Spannable from [nodes] without price info
     *
     * @param nodes collection of [ChoiceNode]
     */
    fun composeWithoutPrice(nodes: List<ChoiceNode>) = compose(nodes, withPrice = false)

    private fun getModifiersSpannable(nodes: List<ChoiceNode>?, withPrice: Boolean, level: Int): Spannable {
        val spannable = SpannableStringBuilder()

        // A null or empty list yields an empty result; siblings are written in orderIndex order.
        nodes?.sortedBy { it.value.orderIndex }?.forEach { node ->

            // only modifiers are written, sets are skipped
            (node.value as? ModifierChoice)?.apply {
                // A missing price counts as zero, so the modifier shows no price.
                val singlePrice = price ?: 0
                // E.g. price 150 and quantity 3 give 450.
                val totalPrice = singlePrice.times(quantity)
                // The span covers the quantity, title and price, but not the ", " separator.
                val start = spannable.length

                if (quantity > 1) {
                    spannable.append("$quantity ")
                }
                spannable.append(node.value.title)

                if (withPrice && totalPrice != 0) {
                    spannable.append(" (${totalPrice.formatPercentPrimary()})")
                }

                val end = spannable.length
                // unavailable modifiers are highlighted with [color]
                if (isAvailable == false) {
                    spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                // Every modifier ends with ", "; compose strips the final one.
                spannable.append(", ")
            }

            // Children of both sets and modifiers are flattened into the same line, one level
            // deeper.
            val children = getModifiersSpannable(node.children, withPrice, level.plus(1))
            spannable.append(children)

            // add a line break after every top-level Set node
            if (level == 0 && node.value is SetChoice) {
                // Avoids a double break when the children already ended with one.
                if (!spannable.endsWith("\n")) {
                    spannable.append("\n")
                }
            }
        }
        return SpannableString.valueOf(spannable)
    }
}
