/*
 * Declares the suspend call that turns one modifier's nested modifier sets into feed items, so it
 * must run inside a coroutine.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode

interface NestedModifiersInteractor : Interactor {

    /**
     * node may be null; the implementation below reads only the isRequired flag of parentSet.
     */
    suspend fun getNestedModifiers(
        product: Product,
        node: ChoiceNode?,
        modifier: Modifier,
        parentSet: ModifiersSet
    ): List<FeedItem>

}
