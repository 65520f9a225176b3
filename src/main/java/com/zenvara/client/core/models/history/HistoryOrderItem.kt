/*
 * Models one ordered line and its chosen extras, deriving display flags and a full price from the
 * recursive choice tree.
 */
package com.zenvara.client.core.models.history

import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice

data class HistoryOrderItem(
    val id: Int,
    val quantity: Int,
    val title: String,
    val image: String?,
    val extrasChoice: List<ChoiceNode>,
    val comment: String?,
    val price: Int,
) {
    val hasImage = image != null

    val hasExtras = comment != null || extrasChoice.isNotEmpty()

    /**
     * Extras are added per unit before multiplying: price 500, one modifier 100×2, quantity 3
     * gives (500+200)*3 = 2100.
     */
    val fullPrice = (price + getSum(extrasChoice)) * quantity

    // Sums modifier prices times their quantities over the whole choice tree.
    private fun getSum(nodes: List<ChoiceNode>?): Int {
        var sum = 0
        nodes?.forEach { node ->
            val childrenSum = getSum(node.children)
            // Non-modifier nodes add nothing but their children still count; a null price counts
            // as 0.
            val nodeValue = if (node.value is ModifierChoice)
                (((node.value as ModifierChoice).price ?: 0) * (node.value as ModifierChoice).quantity)
            else 0
            sum += nodeValue + childrenSum
        }
        return sum
    }
}
