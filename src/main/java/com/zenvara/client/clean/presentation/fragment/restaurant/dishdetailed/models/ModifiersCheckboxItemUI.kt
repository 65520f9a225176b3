/*
 * Feed item for a modifier set shown as checkboxes, with its id taken from the set's id. Equality
 * and hash use only set and product, so copies that differ only in node or in the availability
 * flags compare equal.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode

data class ModifiersCheckboxItemUI(
    val node: ChoiceNode?,
    val isAvailable: Boolean,
    val set: ModifiersSet,
    val isSetAvailable: Boolean,
    val product: Product,
) : FeedItem {

    override fun id(): Long = set.id.toLong()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // The exact class check rejects subclasses and other FeedItem types before the smart
            // cast below.
            other == null || ModifiersCheckboxItemUI::class.java != other::class.java -> false
            other !is ModifiersCheckboxItemUI -> return false
            set != other.set || product != other.product -> return false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Built from the same two fields that equals compares, so equal items always get the same
        // hash.
        return set.hashCode() * product.hashCode()
    }
}
