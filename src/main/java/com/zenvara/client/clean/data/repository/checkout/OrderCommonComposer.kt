/*
 * Builds the shared parts of a place-order request from an Order and its Restaurant: the cart
 * positions with their nested modifiers, the effective order type, the comment text, the table
 * size and the tip. composeModifierSets and composeModifiers call each other to walk the
 * ChoiceNode tree, with sets on one level and modifiers on the next. The class holds no state.
 * getOrderType should run first, because composeComment and composeTableSize expect the order type
 * it derives.
 */
package com.zenvara.client.clean.data.repository.checkout

import com.zenvara.client.core.models.network.checkout.ModifierDto
import com.zenvara.client.core.models.network.checkout.ModifierSetDto
import com.zenvara.client.core.models.network.checkout.request.OrderPositionsDto
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.network.checkout.request.TipsDto
import com.zenvara.client.core.models.network.checkout.request.TipsType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.restaurant.Restaurant

class OrderCommonComposer {

    /**
     * Converts one level of chosen modifiers, ordered by orderIndex, and recurses into each node's
     * children as modifier sets. Each node's value must be a ModifierChoice, or the cast throws
     * ClassCastException.
     */
    private fun composeModifiers(nodes: List<ChoiceNode>): List<ModifierDto> {
        return if (nodes.isEmpty()) {
            emptyList()
        } else {
            nodes.sortedBy { it.value.orderIndex }
                .map {
                    ModifierDto(
                        id = it.value.id,
                        quantity = (it.value as ModifierChoice).quantity,
                        modifierSets = composeModifierSets(it.children)
                    )
                }
        }
    }

    private fun composeModifierSets(nodes: List<ChoiceNode>): List<ModifierSetDto> {
        return if (nodes.isEmpty()) {
            emptyList()
        } else {
            // Sets with no chosen children are dropped, so an untouched set sends no entry. The
            // recursion ends at nodes without children.
            nodes.sortedBy { it.value.orderIndex }
                .filter { it.children.isNotEmpty() }
                .map {
                    ModifierSetDto(
                        id = it.value.id,
                        modifiers = composeModifiers(it.children)
                    )
                }
        }
    }

    /**
     * Fallback when the customer picked no tip: the restaurant's minimum for this order type, or 0
     * when none is configured. The remaining arguments are 0 and false.
     */
    private fun getDefaultTip(restaurant: Restaurant, orderType: OrderType): TipOptionItem {
        val minPercent = restaurant.tips[orderType]?.min ?: 0
        return TipOptionItem(minPercent, 0, false, false, false)
    }

    fun getOrderType(restaurant: Restaurant, order: Order): OrderType {
        // For example, a restaurant whose types include COUNTER turns a DINE_IN order into
        // COUNTER. A PICKUP order stays PICKUP.
        val isCounterOrder = restaurant.type.contains(OrderType.COUNTER) &&
                order.orderType == OrderType.DINE_IN
        return if (isCounterOrder) {
            OrderType.COUNTER
        } else {
            order.orderType
        }
    }

    fun composePositions(order: Order): List<OrderPositionsDto> {
        // Makes one position per order item, in list order. Each item's extras go through the
        // set/modifier recursion.
        return order.orderItems.map {
            OrderPositionsDto(
                id = it.productId,
                menuId = it.menuId,
                quantity = it.quantity,
                comment = it.comment,
                modifierSets = composeModifierSets(it.extrasChoice)
            )
        }
    }

    fun composeComment(
        restaurant: Restaurant,
        orderType: OrderType,
        allergies: String?,
        utensils: Int,
        note: String
    ): String {
        val sb = StringBuilder()
        // Allergies and note are included only when the restaurant supports order notes. Each kept
        // part ends with a newline, and with nothing to add the result is an empty string.
        if (restaurant.hasOrderNoteSupport) {
            if (!allergies.isNullOrEmpty()) {
                sb.append(allergies).append("\n")
            }
            if (note.isNotEmpty()) {
                sb.append(note).append("\n")
            }
        }
        if (orderType == OrderType.PICKUP) {
            // Only pickup orders get a utensils line. For example, 3 gives "3 sets of utensils\n",
            // while a negative count or one above 5 adds nothing.
            val utensilsText = when (utensils) {
                0 -> "No Utensils Needed"
                1 -> "1 set of utensils"
                in 2..5 -> "$utensils sets of utensils"
                else -> ""
            }
            if (utensilsText.isNotEmpty()) {
                sb.append(utensilsText).append("\n")
            }
        }
        return sb.toString()
    }

    fun composeTableSize(orderType: OrderType, tableSize: Int?): Int? {
        // Pickup and counter orders never send a table size. Callers pass the derived type, so a
        // dine-in order turned counter drops it too.
        return if (orderType == OrderType.PICKUP || orderType == OrderType.COUNTER) {
            null
        } else {
            tableSize
        }
    }

    fun composeTips(order: Order, restaurant: Restaurant): TipsDto {
        val tips = order.selectedTipOption ?: getDefaultTip(restaurant, order.orderType)
        // Custom and small-order tips are sent as a fixed amount in cents from
        // tipCurrencyEquivalent. Every other tip is sent as a percentage from tipAmountPercent.
        val isFix = tips.isCustomTip || tips.isSmallOrderTip
        return TipsDto(
            if (isFix) {
                TipsType.CENTS
            } else {
                TipsType.PERCENTS
            },
            if (isFix) {
                tips.tipCurrencyEquivalent
            } else {
                tips.tipAmountPercent
            }
        )
    }

}
