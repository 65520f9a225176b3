/*
 * Converts the checkout response into PreCheckInfo by matching the server's unavailable items
 * against the order items given at construction. Whole items are matched by product id. Modifier
 * trees are walked in parallel, and server availability is written back into the local
 * ModifierChoice objects, so this converter changes the order items it holds. Taxes and discounts
 * are mapped through the shared converters, and the remaining totals pass through unchanged.
 */
package com.zenvara.client.clean.data.repository.graphql.checkout

import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierDto
import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierSetDto
import com.zenvara.client.clean.data.graphql.network.schema.checkout.response.CheckoutResponse
import com.zenvara.client.clean.data.graphql.network.schema.checkout.response.UnavailableItemsDto
import com.zenvara.client.clean.data.graphql.network.schema.checkout.response.toTooltip
import com.zenvara.client.clean.data.network.schema.checkout.response.DiscountDto
import com.zenvara.client.clean.data.network.schema.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.data.repository.common_converters.DiscountsConverter
import com.zenvara.client.clean.data.repository.common_converters.TaxInfoConverter
import com.zenvara.client.clean.entity.checkout.Discount
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.clean.entity.restaurant.TaxInfo

class PreCheckInfoConverter(val orderItems: List<OrderItem>) : Converter<CheckoutResponse, PreCheckInfo> {

    /**
     * An order item is added once for each unavailable server entry with its product id, so
     * repeated server entries produce duplicates. A null list yields an empty result.
     */
    private fun composeUnavailableItems(items: List<UnavailableItemsDto>?): List<OrderItem> =
        mutableListOf<OrderItem>().apply {
            orderItems.forEach { orderItem ->
                items?.filter { !it.isAvailable }?.forEach { item ->
                    if (orderItem.productId == item.id) {
                        add(orderItem)
                    }
                }
            }
        }

    private fun composeUnavailableModifiers(items: List<UnavailableItemsDto>?): List<OrderItem> =
        mutableListOf<OrderItem>().apply {
            // Only items with extras are checked. Availability flags are updated in place before
            // the item is added, so callers see the server's flags on the returned items.
            orderItems.filter { it.hasExtras }.forEach { orderItem ->
                items?.forEach { item ->
                    if (
                        orderItem.productId == item.id
                        && item.modifierSets.any { containsUnavailableModifiers(it) }
                    ) {
                        // Both sides are sorted by id so that processModifiers can pair children
                        // by position.
                        processModifierSets(
                            nodes = orderItem.extrasChoice.sortedBy { it.value.id },
                            sets = item.modifierSets.sortedBy { it.id }
                        )
                        add(orderItem)
                    }
                }
            }
        }


    /// Возвращает true если текущего набора опций есть недоступные модификаторы.
    private fun containsUnavailableModifiers(setDto: ModifierSetDto?): Boolean {
        // A null set, or a set with no modifiers, counts as fully available.
        if (setDto == null) return false
        val modifiers = setDto.modifiers
        if (modifiers.isNullOrEmpty()) return false
        // The search is depth-first and stops at the first hit. A null isAvailable is not treated
        // as unavailable.
        modifiers.forEach { modifier ->
            //Если модификатор недоступен сразу возвращаем true
            if (modifier.isAvailable == false) return true
            //Если у модификатора еще есть внутренние свойства, проверяем и их
            if (modifier.modifierSets?.any { containsUnavailableModifiers(it) } == true) return true
        }
        return false
    }

    private fun convertDiscounts(discountsList: List<DiscountDto>?): List<Discount>? {
        // A null discount list stays null, while an empty list converts to an empty list.
        if (discountsList == null) return null
        val converter = DiscountsConverter()
        return discountsList.map { converter.convertInput(it) }
    }

    private fun convertTaxes(taxList: List<TaxInfoDto>): List<TaxInfo> {
        val converter = TaxInfoConverter()
        return taxList.map { converter.convertInput(it) }
    }

    /// Попарно обходит наборы модификаторов заказа и ответа сервера, отсортированные по id
    private fun processModifierSets(nodes: List<ChoiceNode>?, sets: List<ModifierSetDto>?) {
        // Local nodes and server sets are paired by id. Nodes without a matching server set are
        // skipped.
        if (nodes.isNullOrEmpty() || sets.isNullOrEmpty()) return
        nodes.forEach { node ->
            val set = sets.firstOrNull { it.id == node.value.id } ?: return@forEach
            processModifiers(node.children.sortedBy { it.value.id }, set.modifiers?.sortedBy { it.id })
        }
    }

    /// Проставляет модификаторам заказа доступность из ответа сервера и спускается во вложенные наборы
    private fun processModifiers(nodes: List<ChoiceNode>?, modifiers: List<ModifierDto>?) {
        if (nodes.isNullOrEmpty() || modifiers.isNullOrEmpty()) return
        // zip pairs by position and stops at the shorter list. For example, with local ids [2, 5]
        // and server ids [2, 7], node 2 takes the server's flag, and node 5 keeps its own because
        // the ids differ.
        nodes.zip(modifiers).forEach { (node, modifier) ->
            (node.value as? ModifierChoice)?.apply {
                if (id == modifier.id) available = modifier.isAvailable
            }
            processModifierSets(node.children.sortedBy { it.value.id }, modifier.modifierSets?.sortedBy { it.id })
        }
    }

    /**
     * The same unavailableItems list feeds both item and modifier matching. An item can appear in
     * both results when its product id is listed unavailable and one of its modifiers is too.
     */
    override fun convertInput(input: CheckoutResponse) =
        PreCheckInfo(
            unavailableItems = composeUnavailableItems(input.unavailableItems),
            unavailableModifiers = composeUnavailableModifiers(input.unavailableItems),
            subtotal = input.subtotal,
            tips = input.tip,
            taxes = convertTaxes(input.taxes),
            discounts = convertDiscounts(input.discounts),
            serviceNotes = input.serviceNotes,
            tooltip = input.tooltip.toTooltip()
        )
}
