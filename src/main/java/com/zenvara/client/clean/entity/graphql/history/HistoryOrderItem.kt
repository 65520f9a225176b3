/*
 * Holds one ordered item and derives display flags and a total price that includes nested modifier
 * prices.
 */
package com.zenvara.client.clean.entity.graphql.history

import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice

data class HistoryOrderItem(
    val id: Int,
    val quantity: Int,
    val title: String,
    val image: String?,
    val extrasChoice: List<ChoiceNode>,
    val comment: String?,
    val price: Int,
) {
    val hasImage: Boolean = image != null
    val hasExtras: Boolean = comment != null || extrasChoice.isNotEmpty()
    val fullPrice: Int

    init {
        // For example, price 500 with one modifier priced 100 at quantity 2, and item quantity 3,
        // gives (500 + 200) * 3 = 2100.
        fullPrice = (price + getSum(extrasChoice)) * quantity
    }

    /**
     * Recurses into children so nested modifiers count; null or empty lists give 0.
     */
    private fun getSum(nodes: List<ChoiceNode>?): Int = nodes?.fold(0) { acc, choiceNode ->
        val choice = choiceNode.value
        val priceWithQuantity = (choice as? ModifierChoice)?.let {
            (it.price ?: 0) * it.quantity
        } ?: 0
        acc + priceWithQuantity + getSum(choiceNode.children)
    } ?: 0
}
