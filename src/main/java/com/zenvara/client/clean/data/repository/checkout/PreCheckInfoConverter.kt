/*
 * Turns a checkout response into a PreCheckInfo by checking it against the order items the
 * converter holds. Unavailable products are matched by product id. Items with extras are matched
 * by id and quantity, and their extras tree is walked alongside the response's modifier sets,
 * copying each modifier's availability onto the matching choice. That walk sets flags on the order
 * items' own choice nodes. Taxes and discounts go through their own converters, and the other
 * fields are copied or mapped directly.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.clean.data.repository.common_converters.DiscountsConverter
import com.zenvara.client.clean.data.repository.common_converters.TaxInfoConverter
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.checkout.Discount
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.network.checkout.ModifierDto
import com.zenvara.client.core.models.network.checkout.ModifierSetDto
import com.zenvara.client.core.models.network.checkout.response.CheckoutResponse
import com.zenvara.client.core.models.network.checkout.response.DiscountDto
import com.zenvara.client.core.models.network.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.network.checkout.response.toTooltip
import com.zenvara.client.core.models.network.checkout.response.UnavailableItemsDto
import com.zenvara.client.core.models.network.rewards.toRewardInfo
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.restaurant.TaxInfo

/**
 * Each conversion matches response entries against this list and may change the availability of
 * modifier choices inside it.
 */
class PreCheckInfoConverter(
    val orderItems: List<OrderItem>
) : Converter<CheckoutResponse, PreCheckInfo> {

    private fun composeUnavailableItems(
        items: List<UnavailableItemsDto>?
    ): List<OrderItem> {
        // Output follows the order of orderItems. An item is added once per unavailable entry with
        // its product id, so duplicate entries add it twice. A null input gives an empty list.
        return mutableListOf<OrderItem>().also { unavailableItems ->
            for (orderItem in orderItems) {
                items?.filter { !it.isAvailable }?.forEach { unavailableItem ->
                    if (orderItem.productId == unavailableItem.id) {
                        unavailableItems.add(orderItem)
                    }
                }
            }
        }
    }

    private fun composeUnavailableModifiers(
        items: List<UnavailableItemsDto>?
    ): List<OrderItem> {
        // Only items with extras are considered, and an entry must match both product id and
        // quantity. The entry's own isAvailable flag is not checked here, only its modifier sets.
        return mutableListOf<OrderItem>().also { orderItemList ->
            val readyToOrderItems = orderItems.filter { it.hasExtras }
            for (orderItem in readyToOrderItems) {
                items?.forEach { unavailableItem ->
                    if (orderItem.productId == unavailableItem.id &&
                        orderItem.quantity == unavailableItem.quantity
                    ) {
                        // Entries whose modifier tree is fully available are skipped. Otherwise
                        // the item's choices are marked, and gotAnyUnavailableModifier decides
                        // from those marks whether the item is listed.
                        if (unavailableItem.modifierSets.any { containsUnavailableModifiers(it) }) {
                            // Both sides are sorted by id so that nested children and modifiers
                            // can later be paired by position.
                            processModifierSets(
                                orderItem.extrasChoice.sortedBy { it.value.id },
                                unavailableItem.modifierSets.sortedBy { it.id }
                            )
                            if (orderItem.gotAnyUnavailableModifier(orderItem.extrasChoice)) {
                                orderItemList.add(orderItem)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun containsUnavailableModifiers(
        setDto: ModifierSetDto?
    ): Boolean {
        // Searches depth first: a set counts as unavailable if any modifier is explicitly false or
        // any nested set counts. A null set or a null modifier list gives false.
        setDto?.modifiers?.let { modifiers ->
            return modifiers
                .any { modifierDto ->
                    (modifierDto.isAvailable == false) ||
                            (
                                    modifierDto.modifierSets?.any { modifierSetDto ->
                                        containsUnavailableModifiers(modifierSetDto)
                                    } ?: false
                                    )
                }
        } ?: run {
            return false
        }
    }

    /**
     * A null list stays null, while an empty list gives an empty list. Each entry is mapped with
     * one DiscountsConverter.
     */
    private fun convertDiscounts(discountsList: List<DiscountDto>?): List<Discount>? {
        discountsList?.let {
            val mapper = DiscountsConverter()
            return mutableListOf<Discount>().also { returningList ->
                for (dto in it) {
                    returningList.add(mapper.convertInput(dto))
                }
            }
        } ?: run {
            return null
        }
    }

    /**
     * Maps every tax entry in order with one TaxInfoConverter. The parameter is not nullable, so
     * there is no null case.
     */
    private fun convertTaxes(taxList: List<TaxInfoDto>): List<TaxInfo> {
        val mapper = TaxInfoConverter()
        return mutableListOf<TaxInfo>().also { returnList ->
            for (taxInfo in taxList) {
                returnList.add(mapper.convertInput(taxInfo))
            }
        }
    }

    /**
     * Pairs choice nodes with modifier sets by id; nodes without a matching set are skipped. Null
     * or empty on either side does nothing.
     */
    private fun processModifierSets(
        nodes: List<ChoiceNode>?,
        sets: List<ModifierSetDto>?
    ) {
        if ((!nodes.isNullOrEmpty()) && (!sets.isNullOrEmpty())) {
            nodes.forEach { node ->
                val set = sets.firstOrNull { it.id == node.value.id } ?: return@forEach
                // Children and modifiers are sorted by id here because processModifiers pairs them
                // by position.
                processModifiers(node.children.sortedBy { choice -> choice.value.id }, set.modifiers?.sortedBy { modifier -> modifier.id })
            }
        }
    }

    private fun processModifiers(
        nodes: List<ChoiceNode>?,
        modifiers: List<ModifierDto>?
    ) {
        if (!nodes.isNullOrEmpty() && !modifiers.isNullOrEmpty()) {
            // zip pairs by position and stops at the shorter list. For example, children 1,2,3
            // against modifiers 1,3 update choice 1, skip the pair 2 and 3 on an id mismatch, and
            // never reach choice 3.
            nodes.zip(modifiers).forEach {
                val modifierChoice = it.first.value
                if (modifierChoice is ModifierChoice) {
                    if (modifierChoice.id == it.second.id) {
                        modifierChoice.isAvailable = it.second.isAvailable
                    }
                }

                // Recursion into nested sets runs for every pair, even when the ids differ or the
                // value is not a ModifierChoice.
                processModifierSets(it.first.children.sortedBy { choice -> choice.value.id }, it.second.modifierSets?.sortedBy { sortedById -> sortedById.id })
            }
        }
    }

    /**
     * Both unavailable lists come from the same response entries. Building the modifier list also
     * sets availability on the held order items' choices.
     */
    override fun convertInput(input: CheckoutResponse): PreCheckInfo =
        PreCheckInfo(
            unavailableItems = composeUnavailableItems(input.unavailableItems).toMutableList(),
            unavailableModifiers = composeUnavailableModifiers(input.unavailableItems).toMutableList(),
            subtotal = input.subtotal,
            tips = input.tip,
            taxesInfo = convertTaxes(input.taxes).toMutableList(),
            discounts = convertDiscounts(input.discounts)?.toMutableList(),
            serviceNotes = input.serviceNotes,
            tooltip = input.tooltip.toTooltip(),
            rewardInfo = input.rewardProgram.toRewardInfo()
        )
}
