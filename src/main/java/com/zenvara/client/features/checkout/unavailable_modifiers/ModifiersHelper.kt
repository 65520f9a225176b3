/*
 * Flattens a tree of choice nodes into display titles paired with availability flags, which is the
 * list ModifierItem colours in its extras line. Each level is sorted by orderIndex and walked
 * depth first, so a modifier's title comes before the titles of its descendants. Nodes that are
 * not ModifierChoice add no title, but their children are still visited.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice

class ModifiersHelper {

    fun getTitleToAvailability(nodes: List<ChoiceNode>?): List<Pair<String, Boolean>> {
        val titles = mutableListOf<Pair<String, Boolean>>()
        nodes?.sortedBy { it.value.orderIndex }?.forEach { node ->
            if (node.value is ModifierChoice) {
                val titleBuilder = StringBuilder()
                val quantity = (node.value as ModifierChoice).quantity
                // A missing price counts as 0; for example, a price of 150 with quantity 2 gives
                // 300, and the title "2 <title> (formatted 300)".
                val price = ((node.value as ModifierChoice).price ?: 0) * quantity
                if (quantity > 1) titleBuilder.append("$quantity ")
                titleBuilder.append(node.value.title)
                if (price != 0)
                    titleBuilder.append(" (${price.formatPercentPrimary()})")
                // A missing availability flag is treated as available.
                val isAvailable = (node.value as ModifierChoice).isAvailable ?: true
                titles.add(titleBuilder.toString() to isAvailable)
            }
            titles.addAll(getTitleToAvailability(node.children))
        }
        return titles
    }
}
