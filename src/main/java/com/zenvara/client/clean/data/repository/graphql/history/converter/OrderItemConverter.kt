/*
 * Converts an ItemDto into a HistoryOrderItem whose choices form a tree of ChoiceNode.
 * composeModifierSets and composeModifiers call each other. A set node's children are its
 * modifiers, and a modifier node's children are its nested sets, so the tree is as deep as the
 * nesting in the response. The class holds no state.
 */
package com.zenvara.client.clean.data.repository.graphql.history.converter

import com.zenvara.client.core.models.network.history.ItemDto
import com.zenvara.client.clean.data.graphql.network.schema.history.response.ModifierDto
import com.zenvara.client.clean.data.graphql.network.schema.history.response.ModifierSetDto
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.entity.graphql.history.HistoryOrderItem
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.clean.entity.order.choice.SetChoice

class OrderItemConverter : Converter<ItemDto, HistoryOrderItem> {
    /**
     * Recursion stops at any level whose list is null, which yields an empty mutable list.
     */
    private fun composeModifierSets(sets: List<ModifierSetDto>?): List<ChoiceNode> {
        return sets?.map { set ->
            ChoiceNode(SetChoice(set.id, title = set.title), composeModifiers(set.modifiers))
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * A modifier without a quantity is counted once. For example, a null quantity becomes
     * ModifierChoice quantity 1.
     */
    private fun composeModifiers(modifiers: List<ModifierDto>?): List<ChoiceNode> {
        return modifiers?.map { modifier ->
            ChoiceNode(
                ModifierChoice(
                    modifier.id,
                    title = modifier.title,
                    price = modifier.price,
                    quantity = modifier.quantity ?: 1,
                ),
                composeModifierSets(modifier.modifierSets)
            )
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * The top level of choices is always made of set nodes, because it starts from
     * input.modifierSets.
     */
    override fun convertInput(input: ItemDto): HistoryOrderItem {
        return HistoryOrderItem(
            id = input.id,
            quantity = input.quantity,
            title = input.title,
            image = input.image,
            choices = composeModifierSets(input.modifierSets),
            comment = input.comment,
            price = input.price
        )
    }
}
