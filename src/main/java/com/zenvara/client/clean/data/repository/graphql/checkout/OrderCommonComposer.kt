/*
 * Turns a domain Order into the pieces of a place-order request: item positions with their nested
 * modifier trees, tips, table size, the effective order type and a free-text comment.
 * composePositions maps each order item, then composeModifierSets and composeModifiers call each
 * other to mirror the ChoiceNode tree level by level. The class holds no state, so each result
 * depends only on the arguments. getOrderType should run before composeTableSize and
 * composeComment, because both decide their output from the resolved order type.
 */
package com.zenvara.client.clean.data.repository.graphql.checkout

import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierDto
import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierSetDto
import com.zenvara.client.clean.data.graphql.network.schema.checkout.request.OrderPositionsDto
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.data.network.schema.checkout.request.TipsDto
import com.zenvara.client.clean.data.network.schema.checkout.request.TipsType
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.clean.entity.restaurant.Restaurant

class OrderCommonComposer {

    fun composePositions(order: Order): List<OrderPositionsDto> = order.orderItems.map { orderItem ->
        OrderPositionsDto(
            itemId = orderItem.productId,
            menuId = orderItem.menuId,
            quantity = orderItem.quantity,
            comment = orderItem.comment,
            modifierSets = composeModifierSets(orderItem.extrasChoice)
        )
    }

    /**
     * Sets with no chosen children are dropped, so an empty group never reaches the request.
     * Output follows orderIndex, not the order of the input list. The isEmpty check only
     * short-circuits, since sorting an empty list gives the same result.
     */
    fun composeModifierSets(nodes: List<ChoiceNode>): List<ModifierSetDto> {
        return if (nodes.isEmpty()) emptyList() else nodes
            .sortedBy { it.value.orderIndex }
            .filter { it.children.isNotEmpty() }
            .map { ModifierSetDto(it.value.id, composeModifiers(it.children)) }
    }

    /**
     * Every child node must hold a ModifierChoice, otherwise the cast throws ClassCastException.
     * Recursing into composeModifierSets carries nested sets down to any depth.
     */
    fun composeModifiers(nodes: List<ChoiceNode>): List<ModifierDto>  = if (nodes.isEmpty()) emptyList() else nodes
        .sortedBy { it.value.orderIndex }
        .map { ModifierDto(it.value.id, (it.value as ModifierChoice).quantity, modifierSets = composeModifierSets(it.children)) }

    /**
     * Pickup and counter orders never send a table size; for example, DINE_IN with tableSize 4
     * keeps 4.
     */
    fun composeTableSize(orderType: OrderType, tableSize: Int?) = if (orderType == OrderType.PICKUP || orderType == OrderType.COUNTER) null else tableSize

    fun composeTips(order: Order): TipsDto {
        // If the user picked no tip, the restaurant's default option is used.
        val selectedTip: TipOptionItem = order.selectedTipOption ?: order.defaultTipOption
        // Custom and small-order tips are fixed money amounts, so they go as CENTS with
        // tipCurrencyEquivalent. Every other option goes as PERCENTS with tipAmountPercent, e.g. a
        // 15% option sends PERCENTS and its percent value.
        val type =
            if (selectedTip.isCustomTip || selectedTip.isSmallOrderTip) TipsType.CENTS else TipsType.PERCENTS
        val amount =
            if (selectedTip.isCustomTip || selectedTip.isSmallOrderTip) selectedTip.tipCurrencyEquivalent else selectedTip.tipAmountPercent
        return TipsDto(type, amount)
    }

    fun getOrderType(restaurant: Restaurant, order: Order): OrderType {
        // Only a restaurant whose types include COUNTER turns DINE_IN into COUNTER; any other
        // combination keeps the order's own type.
        return if (restaurant.type.contains(OrderType.COUNTER) && order.orderType == OrderType.DINE_IN) OrderType.COUNTER else order.orderType
    }

    /**
     * Each appended part ends with '\n', so a non-empty result always ends in a newline. The note
     * is appended even when empty, which yields a lone "\n". For pickup, 0 gives "No Utensils
     * Needed" and 3 gives "3 sets of utensils". A count of 6 or a negative count adds an empty
     * text but still adds its newline.
     */
    fun composeComment(restaurant: Restaurant, orderType: OrderType, allergies: String?, utensils: Int, note: String): String {
        val builder = StringBuilder()
        if (restaurant.hasOrderNoteSupport) {
            if (!allergies.isNullOrEmpty()) {
                builder.append(allergies).append('\n')
            }
            builder.append(note).append('\n')
        }
        if (orderType == OrderType.PICKUP) {
            builder.append(
                when {
                    utensils == 0 -> "No Utensils Needed"
                    utensils == 1 -> "1 set of utensils"
                    utensils in 2..5 -> "$utensils sets of utensils"
                    else -> ""
                }
            )
                .append('\n')
        }
        return builder.toString()
    }
}
