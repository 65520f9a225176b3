/*
 * Contract for turning a product and its order context into the ordered list of feed items for the
 * dish details screen, plus a second method that builds a shorter list from the product alone.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.OrderItem

interface DishDetailsInteractor : Interactor {
    suspend fun getModifiers(
        product: Product,
        hasProductNoteSupport: Boolean,
        isScheduleActive: Boolean,
        order: OrderItem?,
        comment: String?,
        isEdit: Boolean
    ): List<FeedItem>

    suspend fun getModifiersSkeleton(product: Product): List<FeedItem>
}
