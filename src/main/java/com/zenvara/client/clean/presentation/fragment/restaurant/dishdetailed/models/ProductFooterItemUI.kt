/*
 * Models the footer feed item of a product screen, holding its comment, note-support, availability
 * and edit flags and an order item id.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem

data class ProductFooterItemUI(
    val comment: String?,
    val hasProductNoteSupport: Boolean,
    val isAvailable: Boolean,
    val isEdit: Boolean = false,
    val orderItemId: Int
) : FeedItem {
    /**
     * The id follows the comment text, so equal comments give equal ids, and a null comment falls
     * back to one fixed constant.
     */
    override fun id(): Long {
        return comment?.hashCode()?.toLong() ?: 878364881L
    }

    /**
     * Unlike the id, equality checks every field, so changing a flag or orderItemId keeps the id
     * but makes the items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFooterItemUI) return false

        if (comment != other.comment) return false
        if (hasProductNoteSupport != other.hasProductNoteSupport) return false
        if (isAvailable != other.isAvailable) return false
        if (isEdit != other.isEdit) return false
        if (orderItemId != other.orderItemId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (if (hasProductNoteSupport) 1 else 0)
        result = 31 * result + (if (isAvailable) 1 else 0)
        result = 31 * result + (if (isEdit) 1 else 0)
        result = 31 * result + orderItemId
        return result
    }
}
