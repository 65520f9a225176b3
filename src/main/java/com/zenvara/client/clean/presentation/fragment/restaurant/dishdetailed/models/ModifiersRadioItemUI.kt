/*
 * Holds one modifiers set of a product as a feed item, together with an optional choice node and
 * availability flags.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode

data class ModifiersRadioItemUI(
    val node: ChoiceNode?,
    val isAvailable: Boolean,
    val set: ModifiersSet,
    // Доступность блока с дополнениями
    val isSetAvailable: Boolean,
    val product: Product
) : FeedItem {
    /**
     * Only set and product decide equality; node, isAvailable and isSetAvailable are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ModifiersRadioItemUI
        if (set != other.set) return false
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int {
        return set.hashCode() * product.hashCode()
    }

    /**
     * The id is the set id widened to Long, so it does not depend on the product.
     */
    override fun id(): Long {
        return set.id.toLong()
    }
}
