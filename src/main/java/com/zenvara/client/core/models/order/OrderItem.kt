/*
 * One parcelable cart line whose chosen modifiers form a tree of ChoiceNode. The derived flags and
 * fullPrice are computed at construction and skipped by parcelling, so they are rebuilt from the
 * constructor fields when the item is unparcelled. fullPrice adds the base price to every
 * ModifierChoice price times its quantity across the tree, then multiplies by the item quantity.
 */
package com.zenvara.client.core.models.order

import android.os.Parcelable
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderItem(
    val id: Int,
    val quantity: Int = 1, // количество продуктов в корзине
    val comment: String?, // комментарий
    val extrasChoice: List<ChoiceNode>, //выбранные модификаторы

    val menuId: Int, // id выбранного меню
    val restaurantId: Int, // id выбранного ресторана
    val productId: Int, // id блюда
    val productTitle: String, // название блюда
    val productCover: String?, // изображение блюда

    val productPrice: Int? // цена блюда
) : Parcelable, FeedItem {

    @Transient
    @IgnoredOnParcel
    val hasImage = productCover != null && productCover.isNotEmpty()

    @Transient
    @IgnoredOnParcel
    val hasExtras = (comment != null) || extrasChoice.any()

    /**
     * For example, price 500, one modifier 100×2 with a child 50×1, and quantity 3 give
     * (500+200+50)*3 = 2250.
     */
    @Transient
    @IgnoredOnParcel
    val fullPrice = ((productPrice ?: 0) + extrasChoice.getSum()) * quantity

    // Sum of modifier prices times their quantities, including nested choices
    private fun List<ChoiceNode>?.getSum(): Int = this?.sumOf { node ->
        node.value
            .let {
                when (it) {
                    is ModifierChoice -> (it.price ?: 0) * it.quantity
                    else -> 0
                }
            }
            .plus(node.children.getSum())
    } ?: 0

    /**
     * Only ModifierChoice nodes decide the result, and their children are not searched; other
     * nodes are searched through their children, and a null isAvailable counts as available.
     */
    fun gotAnyUnavailableModifier(choice: List<ChoiceNode>?): Boolean {
        if (choice.isNullOrEmpty()) {
            return false
        }
        return choice.any {
            when (val value = it.value) {
                is ModifierChoice -> value.isAvailable == false
                else -> gotAnyUnavailableModifier(it.children)
            }
        }
    }

    override fun id(): Long {
        return id.toLong()
    }
}
