/*
 * Turns order items into UnavailableItemUI rows: prepareUI copies the product fields and formats
 * the price, while processModifiers walks each item's choice tree depth-first to build labelled
 * extras with availability flags.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.core.ext.formatPercentPrimary

class UnavailableModifiersHelper {
    // Flattens the modifier tree into (label, isAvailable) pairs, ordered by orderIndex
    private fun processModifiers(source: List<ChoiceNode>?): List<Pair<String, Boolean>> {
        val result = mutableListOf<Pair<String, Boolean>>()
        // Siblings are sorted within each level, and each node's children follow right after it,
        // so a parent's label comes before its nested labels; a null source gives an empty list.
        source?.sortedBy { it.value.orderIndex }?.forEach { node ->
            val value = node.value
            // Nodes that are not modifiers add no label, but their children are still visited.
            if (value is ModifierChoice) {
                var countText = ""
                val count: Int = value.quantity
                // A missing unit price counts as zero; for example, quantity 2 at price 150 gives
                // 300.
                val price = (count * (value.price ?: 0))
                if (count > 1) countText = "$count "
                var modifierTitleText = countText + value.title
                if (price != 0) modifierTitleText += " (${price.formatPercentPrimary()})"
                // A null availability counts as available.
                result.plusAssign(modifierTitleText to (value.isAvailable ?: true))
            }
            val childModifiers = processModifiers(node.children)
            result.addAll(childModifiers)
        }
        return result
    }

    fun prepareUI(items: List<OrderItem>) = items.map {
        UnavailableItemUI(
            id = it.id,
            quantity = it.quantity,
            productId = it.productId,
            title = it.productTitle,
            cover = it.productCover,
            extras = processModifiers(it.extrasChoice),
            price = it.productPrice?.let { price -> price.formatPercentPrimary() }
        )
    }
}
