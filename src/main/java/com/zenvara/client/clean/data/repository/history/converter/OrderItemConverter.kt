/*
 * Converts one ordered item from order history into a HistoryOrderItem and rebuilds its chosen
 * extras as a tree of ChoiceNode. composeModifierSets and composeModifiers call each other. Each
 * set node holds its modifiers as children, and each modifier holds its nested sets, so the tree
 * is as deep as the response nesting.
 */
package com.zenvara.client.clean.data.repository.history.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.history.HistoryOrderItem
import com.zenvara.client.core.models.network.history.ItemDto
import com.zenvara.client.core.models.network.history.ModifierDto
import com.zenvara.client.core.models.network.history.ModifierSetDto
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.order.choice.SetChoice

class OrderItemConverter : Converter<ItemDto, HistoryOrderItem> {
    /**
     * A null set list gives an empty mutable list, which is also where the recursion stops.
     */
    private fun composeModifierSets(sets: List<ModifierSetDto>?): List<ChoiceNode> =
        sets?.map {
            ChoiceNode(
                value = SetChoice(title = it.title, id = it.id),
                children = composeModifiers(it.modifiers).toMutableList(),
            )
        }?.toMutableList() ?: mutableListOf()

    private fun composeModifiers(modifiers: List<ModifierDto>?): List<ChoiceNode> =
        modifiers?.map {
            ChoiceNode(
                value = ModifierChoice(
                    id = it.id,
                    title = it.title,
                    price = it.price,
                    quantity = it.quantity ?: 1,
                ),
                children = composeModifierSets(it.modifierSets).toMutableList(),
            )
        }?.toMutableList() ?: mutableListOf()

    override fun convertInput(input: ItemDto): HistoryOrderItem {
        input.apply {
            return HistoryOrderItem(
                id = id,
                quantity = quantity,
                title = title,
                image = image,
                price = price,
                extrasChoice = composeModifierSets(modifierSets),
                comment = comment,
            )
        }
    }
}
