/*
 * Holds one modifiers set of a product as a feed item, with its choice node and availability flags
 * beside the set and product.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode

data class ModifiersQuantityItemUI(
    val node: ChoiceNode?,
    val isAvailable: Boolean,
    val set: ModifiersSet,
    // Доступность блока с дополнениями
    val isSetAvailable: Boolean,
    val product: Product
) : FeedItem {
    /**
     * Replaces data-class equality, so items that differ only in node or in the availability flags
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ModifiersQuantityItemUI
        if (set != other.set) return false
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int {
        // Multiplying the two hashes gives zero whenever either hash is zero.
        return set.hashCode() * product.hashCode()
    }

    override fun id(): Long {
        return set.id.toLong()
    }
}
