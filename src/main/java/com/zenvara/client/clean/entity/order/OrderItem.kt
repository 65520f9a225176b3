/*
 * Describes one ordered product with its chosen extras. It can be parcelled and shown as a list
 * item keyed by id. The transient derived values are computed at construction and not written to
 * the parcel, so they are recomputed from the constructor fields when the item is restored.
 */
package com.zenvara.client.clean.entity.order

import android.os.Parcelable

import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice

import com.zenvara.client.core.models.FeedItem as ListItemModel

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderItem(
    val id: Int,
    val quantity: Int = 1,
    val comment: String?,
    val extrasChoice: List<ChoiceNode>,
    val menuId: Int,
    val restaurantId: Int,
    val productId: Int,
    val productTitle: String,
    val productCover: String?,
    val productPrice: Int?
) : Parcelable, ListItemModel {

    @IgnoredOnParcel
    @Transient
    val hasImage: Boolean

    init {
        hasImage = !productCover.isNullOrEmpty()
    }

    @IgnoredOnParcel
    @Transient
    val hasExtras: Boolean = comment != null || extrasChoice.isNotEmpty()

    /**
     * Example: price 500 plus one modifier costing 100 with quantity 2, at quantity 3, gives (500
     * + 200) * 3 = 2100. A null price counts as 0.
     */
    @IgnoredOnParcel
    @Transient
    val fullPrice: Int = ((productPrice ?: 0) + getSum(extrasChoice)) * quantity

    /**
     * Walks the choice tree recursively, and a null list yields 0. Only ModifierChoice nodes add
     * price times quantity, but the children of every node are still summed.
     */
    private fun getSum(nodes: List<ChoiceNode>?): Int {
        return nodes?.sumOf { choiceNode ->
            val sum = if (choiceNode.value is ModifierChoice) {
                (choiceNode.value.price ?: 0) * choiceNode.value.quantity
            } else {
                0
            }

            val childrenSum = getSum(choiceNode.children)
            sum + childrenSum
        } ?: 0
    }

    /**
     * The Int id is widened to Long.
     */
    override fun id(): Long = id.toLong()
}
