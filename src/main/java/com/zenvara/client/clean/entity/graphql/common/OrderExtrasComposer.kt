/*
 * Renders a tree of order choices as display text: modifier titles separated by commas, with a
 * count prefix when above one and an optional total price, then an optional comment. compose runs
 * the recursive getModifiersText from level 0 and then tidies its raw output.
 */
package com.zenvara.client.clean.entity.graphql.common

import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.clean.entity.order.choice.SetChoice
import com.zenvara.client.core.ext.formatPercentPrimary

class OrderExtrasComposer {

    private fun getModifiersText(nodes: List<ChoiceNode>?, withPrice: Boolean, level: Int): String = buildString {
        nodes?.sortedBy { it.value.orderIndex }?.forEach {
            val choice = it.value
            if (choice is ModifierChoice) {
                val count = choice.quantity
                val price = (choice.price ?: 0) * count

                if (count > 1) {
                    append("$count ")
                }
                append(choice.title)

                if (withPrice && price != 0) {
                    append(" (${price.formatPercentPrimary()})")
                }

                append(", ")
            }

            (append(getModifiersText(it.children, withPrice, level + 1)))

            // Only top-level set choices end a line, after their children are appended, so each
            // set's modifiers share one line; the endsWith check keeps out blank lines.
            if (level == 0 && choice is SetChoice && !endsWith("\n")) {
                append("\n")
            }
        }
    }

    fun compose(
        nodes: List<ChoiceNode>,
        comment: String? = null,
        withPrice: Boolean = true
    ): String = buildString {
        getModifiersText(nodes, withPrice, 0)
            .replace(", \n", "\n")
            .trim()
            .takeIf { it.isNotEmpty() }
            ?.run {
                append(this)
                append("\n")
            }

        comment?.let {
            append(comment)
        }
    }
        .trim()

    fun composeWithoutPrice(nodes: List<ChoiceNode>): String = compose(nodes, withPrice = false)
}
